/*
 * Shows the result of a batting-game lottery as a sequence of videos and images. init passes the
 * lottery id to the view model and starts the looping intro video once the TextureView surface
 * exists. Two flows drive the screen: an error message swaps the video for error text, and a
 * lottery response starts a chain of main-thread Handler steps. A miss hides the video after 2
 * seconds and stops there; a point result also switches to the video for that point 2 seconds
 * later, and shows its image 1 second after that. Every step reads and writes the one shared
 * MediaPlayer and resultPoint, and onDestroyView cancels any step still pending.
 */
package custom.view.game.batting_game.batting_game_result

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.seldedex.ma2.R
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.databinding.FragmentBattingGameResultBinding
import com.seldedex.ma2.navigation.CoreAppNavigation
import custom.analytics.event.LionsAmplitudeEvent
import custom.utils.ScreenUtils
import custom.view.base.BaseFragment
import java.io.IOException
import jp.co.telvario.lions.api.game.response.LionsGameExecuteLotteryResponse
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BattingGameResultFragment : BaseFragment<FragmentBattingGameResultBinding>() {

    private val viewModel: BattingGameResultViewModel by viewModels { BattingGameResultViewModel.Factory }
    /**
     * One player serves the fragment's whole life: onDestroyView only resets it, so a recreated
     * view can load a video into it again, and only onDestroy releases it.
     */
    private val mediaPlayer: MediaPlayer = MediaPlayer()
    /**
     * Each stage has its own Handler and Runnable, so onDestroyView can cancel each pending stage
     * by itself.
     */
    private val hideGoGoLionsHandler = Handler(Looper.getMainLooper())
    private val showResultBeforeHandler = Handler(Looper.getMainLooper())
    private val showResultAfterHandler = Handler(Looper.getMainLooper())
    /**
     * Stays 0 unless a non-miss response carries a non-null addPoint; 0 makes
     * hideGoGoLionsRunnable end the sequence.
     */
    private var resultPoint: Int = 0

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBattingGameResultBinding {
        return FragmentBattingGameResultBinding.inflate(inflater, container, false)
    }

    override fun init() {
        //ロトIDを設定してロト実行APIを呼び出す。
        val lotteryId = arguments?.getString("batting_game_lottery_id_key")
        // A missing argument still runs the lottery call, with an empty id.
        viewModel.executeLottery(lotteryId ?: "")
        binding.toolbar.also {
            setupToolbar(
                toolbar = it,
                title = requireContext().resources.getString(R.string.lion_game_list_title),
                isShowNavigationIcon = false,
                menuHeader = R.menu.menu_batting_game_result
            )
        }
        setImageResultHeight()
        setupTextureView()
    }

    override fun setupEvents() {
        observeViewModel()
        binding.toolbar.menu.findItem(R.id.i_menu_close).setOnMenuItemClickListener {
            handlePopScreen()
            true
        }
    }

    override fun setupOnBackPressed() {
        handlePopScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //次画面に遷移したらHandlerのpendingを破棄。
        hideGoGoLionsHandler.removeCallbacks(hideGoGoLionsRunnable)
        showResultBeforeHandler.removeCallbacks(showResultBeforeRunnable)
        showResultAfterHandler.removeCallbacks(showResultAfterRunnable)
        // Stop playback and return the player to idle so a new view can load the video again.
        mediaPlayer.reset()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors run only while the view is at least STARTED; they are cancelled when
            // it stops and start again when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { onErrorMessageChange() }
                launch { onExecuteLotteryResponseChange() }
            }
        }
    }

    private fun handlePopScreen() {
        // Inclusive, so the entry named by the pitch path is popped along with every entry above
        // it.
        activity?.supportFragmentManager?.popBackStack(
            CoreAppNavigation.BATTING_GAME_PITCH.path,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    private suspend fun onErrorMessageChange() {
        viewModel.errorMessage.collectLatest { errorMessage ->
            errorMessage?.let {
                binding.textureView.visibility = View.GONE
                binding.tvError.visibility = View.VISIBLE
                // An empty message keeps the error view's existing text and only changes which
                // view is visible.
                if (it.isNotEmpty()) {
                    binding.tvError.text = it
                }
            }
        }
    }

    private suspend fun onExecuteLotteryResponseChange() {
        viewModel.executeLotteryResponse.collectLatest { executeLotteryResponse: LionsGameExecuteLotteryResponse? ->
            executeLotteryResponse?.let {
                val addPoint = it.prizeData?.pointData?.addPoint
                // addPoint may be null here, and the event is sent with that null value.
                NautilusAnalytics.sendEvent(LionsAmplitudeEvent.ShowBattingGameResult(addPoint))
                ////外れの場合はGoGoLionsの映像のみ2秒再生
                if (it.rank == 0) {
                    hideGoGoLions()
                } else {
                    ////以降、外れ以外の場合の処理↓
                    it.prizeData?.pointData?.addPoint?.let { addPoint ->
                        resultPoint = addPoint
                        // Reached only when addPoint is non-null. A non-miss rank with no addPoint
                        // schedules nothing, so the intro keeps looping. An addPoint of 0 ends the
                        // same way as a miss.
                        hideGoGoLions()
                    }
                }
            }
        }
    }

    private fun setImageResultHeight() {
        // For a screen 2000 px tall, the height is 2000 × 0.43472907 = 869.46, truncated to 869
        // px.
        binding.ivResult.layoutParams.height = (ScreenUtils.screenHeightPixel * IMAGE_RESULT_HEIGHT_RATIO_TO_SCREEN).toInt()
    }

    private fun setupTextureView() {
        binding.textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                val surface = Surface(surfaceTexture)
                try {
                    mediaPlayer.apply {
                        setDataSource(
                            requireContext(),
                            Uri.parse(getVideoPath(-1))
                        )
                        setSurface(surface)
                        // prepare() blocks until the resource is ready; an IOException from
                        // setDataSource or prepare only logs, and the view stays blank.
                        prepare()
                        start()
                        // Looping is set after start(), so the intro repeats until the response
                        // handling hides it.
                        isLooping = true
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                return false
            }

            override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {}

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}
        }
    }

    private fun getVideoPath(point: Int): String {
        // Only 1, 10 and 100 have their own videos; any other value, including 0 and -1, gets the
        // intro video.
        return when (point) {
            1 -> {
                "android.resource://${context?.packageName}/${R.raw.lion_batting_game_hit}"
            }
            10 -> {
                "android.resource://${context?.packageName}/${R.raw.lion_batting_game_2_base_hit}"
            }
            100 -> {
                "android.resource://${context?.packageName}/${R.raw.lion_batting_game_homerun}"
            }
            else -> {
                "android.resource://${context?.packageName}/${R.raw.lion_batting_game_go_go_lions}"
            }
        }
    }

    private fun hideGoGoLions() {
        // Timeline from the moment the response arrives: the video is hidden at 2 s; for a point
        // result, the point video starts at 4 s and the image appears at 5 s.
        hideGoGoLionsHandler.postDelayed(hideGoGoLionsRunnable, 2000L)
    }

    private val hideGoGoLionsRunnable = Runnable {
        // 2秒後にフェードアウトしてGoGoLionsアニメーションを非表示
        val fadeOutAnim = AnimationUtils.loadAnimation(
            requireContext(), R.anim.lion_batting_game_fade_out
        )
        binding.textureView.apply {
            startAnimation(fadeOutAnim)
            // The view is set to GONE right after the fade-out starts, and the player goes on
            // playing behind it.
            visibility = View.GONE
        }
        //GoGoLionsの映像以降の処理
        if (resultPoint != 0) {
            // With resultPoint 0 the sequence ends here, with the video hidden and no image shown.
            showResult()
        }
    }

    private fun showResult() {
        showResultBeforeHandler.postDelayed(showResultBeforeRunnable, 2000L)
    }

    private val showResultBeforeRunnable = Runnable {
        // フェードインアニメーション
        val fadeInAnim = AnimationUtils.loadAnimation(
            requireContext(), R.anim.lion_batting_game_fade_in
        )
        // 点数に対応した映像を流す
        mediaPlayer.apply {
            stop()
            // reset() returns the player to the idle state, which setDataSource needs before it
            // can load the new video.
            reset()
            setDataSource(requireContext(), Uri.parse(getVideoPath(resultPoint)))
            prepare()
            start()
            isLooping = true
        }
        binding.textureView.apply {
            visibility = View.VISIBLE
            startAnimation(fadeInAnim)
        }
        // Chained from this step rather than from the response, so the image always follows the
        // point video by 1 second.
        showResultAfterHandler.postDelayed(showResultAfterRunnable, 1000L)
    }

    private val showResultAfterRunnable = Runnable {
        // ズームインしながら表示
        val zoomInAnim = AnimationUtils.loadAnimation(
            requireContext(), R.anim.lion_batting_game_zoom_in
        )
        // 点数に対応した結果画像を表示
        val resultImageRes = when (resultPoint) {
            1 -> {
                R.drawable.lion_batting_game_1_point
            }

            10 -> {
                R.drawable.lion_batting_game_10_point
            }

            100 -> {
                R.drawable.lion_batting_game_100_point
            }

            else -> {
                // Values other than 1, 10 and 100 show a transparent image, although the zoom
                // animation still runs.
                android.R.color.transparent
            }
        }
        binding.ivResult.visibility = View.VISIBLE
        binding.ivResult.setImageResource(resultImageRes)
        binding.ivResult.startAnimation(zoomInAnim)
    }

    companion object {
        private const val IMAGE_RESULT_HEIGHT_RATIO_TO_SCREEN = 0.43472907f

        @JvmStatic
        fun newInstance(): BattingGameResultFragment {
            return BattingGameResultFragment()
        }
    }
}
