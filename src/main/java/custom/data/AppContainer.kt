/*
 * Declares the repositories the app reads its data from, so callers take one container instead of
 * building each repository themselves. An implementation decides when and how each repository is
 * created.
 */
package custom.data

import jp.co.telvario.lions.model.LionsPointTicketRepository
import jp.co.telvario.lions.model.LionsUserRepository
import jp.co.telvario.lions.model.game.LionsGameRepository
import jp.co.telvario.lions.model.top.LionsMatchStatusRepository
import jp.co.telvario.lions.model.top.LionsNewItemsRepository
import jp.co.telvario.lions.model.top.LionsNewsRepository
import jp.co.telvario.lions.model.top.LionsPickupPlayerRepository
import jp.co.telvario.lions.model.top.LionsRankingRepository

/**
 * Every member is read-only, so callers can read a repository but never swap it.
 */
interface AppContainer {
    val lionsUserRepository: LionsUserRepository
    val lionsPointTicketRepository: LionsPointTicketRepository
    val lionsGameRepository: LionsGameRepository
    val lionsMatchStatusRepository: LionsMatchStatusRepository
    val lionsNewsRepository: LionsNewsRepository
    val lionsPickupPlayerRepository: LionsPickupPlayerRepository
    val lionsRankingRepository: LionsRankingRepository
    val lionsNewItemsRepository: LionsNewItemsRepository
}
