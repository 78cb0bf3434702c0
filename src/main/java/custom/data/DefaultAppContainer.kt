/*
 * Builds each repository from one shared Context the first time its property is read, and returns
 * that same instance on every later read. A repository that is never asked for is never
 * constructed.
 */
package custom.data

import android.content.Context
import jp.co.telvario.lions.model.LionsPointTicketRepository
import jp.co.telvario.lions.model.LionsUserRepository
import jp.co.telvario.lions.model.game.LionsGameRepository
import jp.co.telvario.lions.model.top.LionsMatchStatusRepository
import jp.co.telvario.lions.model.top.LionsNewItemsRepository
import jp.co.telvario.lions.model.top.LionsNewsRepository
import jp.co.telvario.lions.model.top.LionsPickupPlayerRepository
import jp.co.telvario.lions.model.top.LionsRankingRepository

/**
 * The Context passed in is captured by every lazy initializer and kept for as long as this
 * container lives.
 */
class DefaultAppContainer(context: Context) : AppContainer {
    /**
     * Plain by lazy uses the synchronized mode, so two threads reading this at once for the first
     * time still get a single repository.
     */
    override val lionsUserRepository: LionsUserRepository by lazy {
        LionsUserRepository(context)
    }
    override val lionsPointTicketRepository: LionsPointTicketRepository by lazy {
        LionsPointTicketRepository(context)
    }
    override val lionsGameRepository: LionsGameRepository by lazy {
        LionsGameRepository(context)
    }
    override val lionsMatchStatusRepository: LionsMatchStatusRepository by lazy {
        LionsMatchStatusRepository(context)
    }
    override val lionsNewsRepository: LionsNewsRepository by lazy {
        LionsNewsRepository(context)
    }
    override val lionsPickupPlayerRepository: LionsPickupPlayerRepository by lazy {
        LionsPickupPlayerRepository(context)
    }
    override val lionsRankingRepository: LionsRankingRepository by lazy {
        LionsRankingRepository(context)
    }
    override val lionsNewItemsRepository: LionsNewItemsRepository by lazy {
        LionsNewItemsRepository(context)
    }
}
