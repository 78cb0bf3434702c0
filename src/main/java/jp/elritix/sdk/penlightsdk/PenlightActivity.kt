/*
 * Turns the screen into a solid-colour light and reacts when the device is shaken. onCreate wires
 * the buttons and shows the usage dialog; onResume registers for accelerometer events and forces
 * full brightness, and onPause undoes both. Each accelerometer event is high-pass filtered in
 * onSensorChanged, and a sharp drop on any axis calls shaken(), which animates a random logo and,
 * in "rainbow" mode, steps the background hue. The palette button opens MenuFragment with the
 * current colour name, and setBGColor is public so the chosen colour can be applied from outside
 * the activity.
 */
package jp.elritix.sdk.penlightsdk

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import kotlin.random.Random

class PenlightActivity : AppCompatActivity(), SensorEventListener {

    /**
     * Holds the window attributes; brightness changes only take effect when this object is
     * assigned back to window.attributes.
     */
    private lateinit var lp: WindowManager.LayoutParams

    private lateinit var backView: TextView
    private lateinit var imageViewLogo: ImageView
    private lateinit var closeButton: ImageButton
    private lateinit var changeColorButton: ImageButton
    private lateinit var infoButton: ImageButton

    private lateinit var mSensorManager: SensorManager
    private lateinit var mAccelerometer: Sensor

    private var timer: CountDownTimer? = null
    private var isCounterRunning: Boolean = false

    private var nowColor: Int = 0
    /**
     * Passed to MenuFragment and checked in shaken(); only "rainbow" makes shakes change the
     * colour.
     */
    private var nowColorName: String = "skyblue"

    /**
     * Brightness saved in onResume so onPause can put back whatever setting was there before.
     */
    private var nowBrightness: Float = 0F

    // HSV(色相、彩度、明度)の色空間の値
    private var hue: Float = 0F
    private val saturation: Float = 1F
    private val brightness: Float = 1F

    /**
     * acc keeps the previous filtered reading for comparison, and gravity keeps the running
     * low-pass estimate; both start at zero.
     */
    private val acc: Array<Double> = arrayOf(0.0, 0.0, 0.0)
    private val gravity: Array<Double> = arrayOf(0.0, 0.0, 0.0)

    companion object {
        private const val TAG = "PenlightActivity"
        private const val REQUEST_CODE_PERMISSIONS = 10
        private val REQUIRED_PERMISSIONS = arrayOf("android.permission.CAMERA")
        private const val SHAREDPREFERENCES_NAME = "DataStore"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_penlight)
        supportActionBar?.hide()

        // 画面が消えないようにする
        lp = window.attributes
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // 加速度センサー
        mSensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        backView = findViewById(R.id.textView)


        imageViewLogo = findViewById(R.id.imageViewLogo)
        // Stays hidden except while an animation runs, because a parent still draws a child that
        // has an animation attached.
        imageViewLogo.visibility = View.INVISIBLE

        closeButton = findViewById(R.id.buttonClose)
        closeButton.setOnClickListener { this.finish() }

        changeColorButton = findViewById(R.id.buttonPalette)
        changeColorButton.setOnClickListener {
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right
            )
            // Adding to the back stack lets the back key remove the menu instead of closing the
            // activity.
            transaction.add(R.id.fragment_layout, MenuFragment.newInstance(nowColorName))
            transaction.addToBackStack(null)
            transaction.commit()
        }

        infoButton = findViewById(R.id.buttonInfo)
        infoButton.setOnClickListener { showMessage() }

        backView.setBackgroundColor(Color.CYAN)

        // Runs on every creation, so the dialog appears again whenever the activity is recreated.
        showMessage()
    }

    // センサーのイベントリスナに自身を登録する
    override fun onResume() {
        super.onResume()
        mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        nowBrightness = lp.screenBrightness
        // The window brightness is forced to maximum only while this activity is in the
        // foreground.
        lp.screenBrightness = 1.0f
        window.attributes = lp
    }

    // センサーのイベントリスナから自身を解除する
    override fun onPause() {
        super.onPause()
        mSensorManager.unregisterListener(this)
        lp.screenBrightness = nowBrightness
        window.attributes = lp
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy : Int) {
        // do nothing
    }

    var cnt: Int = 0;
    var shakeCounter: Int = 0

    // センサーの値が変化したときに呼ばれる
    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type){
            Sensor.TYPE_ACCELEROMETER -> {

                // 加速度センサーの値から重力成分を取り除く(ハイパスフィルタ)
                val alpha = 0.8f
                // Low-pass step that keeps 80% of the old estimate. Starting from zero, a first
                // reading of 9.8 on z gives gravity 1.96 and a filtered z of 7.84.
                gravity[0] = alpha * gravity[0] + (1 - alpha) * event.values[0]
                gravity[1] = alpha * gravity[1] + (1 - alpha) * event.values[1]
                gravity[2] = alpha * gravity[2] + (1 - alpha) * event.values[2]

                val x = event.values[0] - gravity[0]
                val y = event.values[1] - gravity[1]
                val z = event.values[2] - gravity[2]

                // 変化があったら呼ばれる
                if (Math.abs(acc[0]) - Math.abs(x) > 8||
                    Math.abs(acc[1]) - Math.abs(y) > 8||
                    Math.abs(acc[2]) - Math.abs(z) > 8) {
                    // The test fires only when an axis magnitude falls by more than 8 since the
                    // last event. For example, |x| going from 12 to 3 gives 9 > 8. Rises never
                    // count, and each event triggers at most once.
                    shakeCounter++
                    shaken()
                }

                // Stored only after the comparison, so the next event is measured against this
                // one.
                acc[0] = x.toDouble()
                acc[1] = y.toDouble()
                acc[2] = z.toDouble()
            }
        }
    }

    // 背景色を設定する
    fun setBGColor(colorName: String, color: Int) {
        // Does not reset hue, so rainbow mode resumes from the last hue it showed.
        nowColorName = colorName
        nowColor = color
        backView.setBackgroundColor(nowColor)
    }

    fun shaken() {
        setAnimation()
        when (nowColorName) {
            "rainbow" -> steplessColor()
        }
    }

    // Backgroundをシームレスに変化させる
    private fun steplessColor() {
        // The hue grows before it is drawn, so the first shake shows 30. After 330 the value 360
        // is shown and then reset to 0, which makes a cycle of 12 shakes.
        this.hue += 30F
        val hsv = floatArrayOf(hue, saturation, brightness)
        backView.setBackgroundColor(Color.HSVToColor(hsv))
        if (hue >= 360) {
            hue = 0F
        }
    }

    // Dialog型のメッセージを表示する
    private fun showMessage() {
        // Alert Dialog
        val usageText = "〜使用方法〜\n" +
                "画面上部のパレットマークから画面の色を自由に選択してペンライト風に使用できます。\n" +
                "ライオンズ勝利時のヒーローインタビューやセレモニー時などに、色に思いを乗せてライオンズを応援しよう！\n" +
                "端末を振るとロゴがアニメーションしたり、レインボーカラー選択時は色も変わります！"
        val cautionText = "\n\n" + "〜注意事項〜\n" +
                "試合妨害にならないよう、試合中のご使用はお止めください。\n" +
                "スマートフォンには必ずストラップ等の落下防止装置を装着し、手から離れないようにしてください。\n" +
                "落下防止装置を装着せずに振り回すと周りの方へ怪我をさせたり、" +
                "スマートフォンの破損にも繋がるため充分にご注意ください。\n" +
                "またお子様が使用する場合は必ず保護者と一緒に使用し、" +
                "周囲の安全に配慮してください。"

        // OK just cancels the dialog, and nothing else depends on it being dismissed.
        AlertDialog.Builder(this)
            .apply {
                setTitle("使用方法と注意事項")
                setMessage(usageText + cautionText)
                setPositiveButton("OK", DialogInterface.OnClickListener { dialog, id ->
                    dialog.cancel()
                })
                show()
            }
    }

    private fun setAnimation() {
        // Gives 1 to 3, so the name is logo01, logo02 or logo03. A drawable with that name must
        // exist, because it is looked up by name at run time.
        val rand: Int = Random.nextInt(3) + 1
        val logoName: String = "logo0$rand"
        val logo: Drawable? = resources.getDrawable(
            resources.getIdentifier(
                logoName,
                "drawable",
                packageName
            ), applicationContext.theme
        )
        imageViewLogo.setImageDrawable(logo)


        // With no start offsets, every part begins together and their transformations combine, so
        // the logo grows for 0.5 s while it also grows further and fades over 1.5 s.
        val logoSet = AnimationSet(true)
        val expandAnimation = ScaleAnimation(
                0F, 1.2F, 0F, 1.2F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F
        )
        expandAnimation.duration = 500

        val alphaSet = AnimationSet(false)
        val expandAnimation2 = ScaleAnimation(
                1.2F, 1.5F, 1.2F, 1.5F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F
        )
        val alphaAnimation = AlphaAnimation(1.0F, 0.0F)
        alphaSet.addAnimation(expandAnimation2)
        alphaSet.addAnimation(alphaAnimation)
        // Setting the duration on the set pushes 1.5 s down to both of its child animations.
        alphaSet.duration = 1500

        logoSet.addAnimation(expandAnimation)
        logoSet.addAnimation(alphaSet)

        imageViewLogo.startAnimation(logoSet)
    }

}
