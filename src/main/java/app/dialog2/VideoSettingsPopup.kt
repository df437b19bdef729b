/*
 * Shows a side panel over the video detail screen with collect and feedback actions, four
 * aspect-ratio choices for the player, and seek bars for media volume and window brightness. The
 * init block reads the stream volume and window brightness, inflates the layout, highlights the
 * choice matching player.resizeMode and attaches listeners before setting up the PopupWindow. Seek
 * bar moves write straight to AudioManager and the activity window, so changes take effect while
 * dragging. onClick updates the view model's collection state, opens a FeedbackDialog, or switches
 * resizeMode and recolors the choices. showAsDropDown sizes the popup to the space below its
 * anchor on newer APIs.
 */
package app.dialog2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.media.AudioManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.ToastUtils2
import com.app.ui.login.LoginAt as LoginActivity
import com.calnonex.ykbudzf.videodetail.DetailAt as DetailActivity
import com.calnonex.ykbudzf.videodetail.DetailViewModel
import com.peldatix.appbasein.BaseApp
import com.calnonex.mcxqqr.UserInfo
import com.calnonex.mcxqqr.VideosEntity
import videolib.common.player.widget.VideoPlayerView
import com.zhpphls.juzi.R

/**
 * 画面设置弹框
 */
class VideoSettingsPopup(private val activity : DetailActivity,
                         private val context: Context,
                         private val entity : VideosEntity,
                         private val viewModel: DetailViewModel,
                         private val player: VideoPlayerView,
                         private var feedbackDialog: FeedbackDialog?,
                         private val pageType : Int,private val title : String) :
    PopupWindow(context), View.OnClickListener{


    private val collectionLayout: LinearLayout
    private val feedbackLayout: LinearLayout
    private val collectionIcon: ImageView
    private val normalText: TextView
    private val fillText: TextView
    private val size16Text: TextView
    private val size4Text: TextView
    private val volumeSeekBar: SeekBar
    private val brightnessSeekBar: SeekBar
    private val maxVolume: Int
    /**
     * Starts at -1 and is replaced in init by the current music-stream volume.
     */
    private var currentVolume = -1
    /**
     * Window brightness as a 0 to 1 fraction; init replaces the -1 start value.
     */
    private var brightness = -1F

    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE)
            as AudioManager


    init {
        // The music stream is the one the volume seek bar controls; its maximum differs between
        // devices.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 获取系统最大音量
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); // 获取当前值
        // The window reports -1 when it follows the system setting, and that value or zero becomes
        // 0.5. A tiny positive value such as 0.005 is raised to 0.01, so the seek bar starts from
        // a usable position.
        brightness = activity.window.attributes.screenBrightness;
        if(brightness <= 0){
            brightness = 0.5f
        }else if(brightness <0.01f){
            brightness = 0.01f
        }
        val view = LayoutInflater.from(context).
                inflate(R.layout.pop_layout_video_detail_set_more, null)

        collectionLayout = view.findViewById(R.id.ll_collection)
        feedbackLayout = view.findViewById(R.id.ll_feedback)
        collectionIcon = view.findViewById(R.id.iv_collection)

        normalText = view.findViewById(R.id.tv_normal)
        fillText = view.findViewById(R.id.tv_fill)
        size16Text = view.findViewById(R.id.tv_size_16)
        size4Text = view.findViewById(R.id.tv_size_4)
        volumeSeekBar = view.findViewById(R.id.seekBarVolume)
        brightnessSeekBar = view.findViewById(R.id.seekBarBright)

        collectionLayout.setOnClickListener(this)
        feedbackLayout.setOnClickListener(this)

        normalText.setOnClickListener(this)
        fillText.setOnClickListener(this)
        size16Text.setOnClickListener(this)
        size4Text.setOnClickListener(this)

        // Only an explicit true shows the selected icon; false or null show the plain one.
        if(viewModel.isCollected().get()==true){
            collectionIcon.setImageResource(R.drawable.ic_video_land_collection_select)
        }else {
            collectionIcon.setImageResource(R.drawable.ic_video_land_collection)
        }
        // 高亮当前画面比例对应的选项
        if(player.resizeMode ==4){
            normalText.setTextColor(context.resources.getColor(R.color.colorPrimary))
        }else if(player.resizeMode ==3){
            fillText.setTextColor(context.resources.getColor(R.color.colorPrimary))
        }else if(player.resizeMode ==0){
            size16Text.setTextColor(context.resources.getColor(R.color.colorPrimary))
        }else if(player.resizeMode==1){
            size4Text.setTextColor(context.resources.getColor(R.color.colorPrimary))
        }



        // Progress values are set before the listeners are attached, so opening the popup writes
        // nothing back. Volume becomes a percentage with integer division (volume 6 of a maximum
        // 15 gives 40), and brightness is scaled by 255 (0.5 gives 127).
        val progressMax = maxVolume

        // 设置音量进度
        volumeSeekBar.setProgress(currentVolume * 100 / progressMax)
        // 设置亮度进度
        brightnessSeekBar.setProgress((brightness * 255).toInt())

        // 监听音量变化
        volumeSeekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            // Converts the percentage back to a stream index, for example 40 * 15 / 100 = 6, so
            // nearby progress values can map to the same volume; FLAG_PLAY_SOUND plays the
            // feedback tone on each change.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // 音量调节
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    progress * progressMax / 100,
                    AudioManager.FLAG_PLAY_SOUND
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
        brightnessSeekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            // Progress goes to setBrightness unchanged, and setBrightness reads it on the 0 to 255
            // scale.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // 亮度调节
                setBrightness(context,progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })

        contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isTouchable = true
        // With outside touches enabled and a background drawable set, tapping outside dismisses
        // the popup; because it is not focusable, the activity window keeps input focus.
        isOutsideTouchable = true
        isFocusable = false
        setBackgroundDrawable(context.resources.getDrawable(R.color.translucent))
        // These immersive flags on the content view keep the status and navigation bars hidden
        // while the popup is up, matching the fullscreen player.
        val uiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        contentView.systemUiVisibility = uiVisibility
        view.measure(0, 0)
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN

        // Applies the size and flag changes made above to the popup.
        update()
    }

    /**
     * -1 hands brightness back to the system. Any other value is read on a 0 to 255 scale, with
     * zero or below raised to 1, so 128 becomes 128 / 255 ≈ 0.50 and the screen never goes fully
     * dark. The context must be an Activity or the cast throws.
     */
    fun setBrightness(context: Context,brightValue: Int) {
        val lp = (context as Activity).window.attributes
        if (brightValue == -1) {
            lp.screenBrightness = -1f
        } else {
            val brightness = if (brightValue <= 0) 1 else brightValue
            lp.screenBrightness = brightness / 255f
        }
        // Window attributes only take effect once they are assigned back to the window.
        context.window.attributes = lp
    }
    override fun onClick(v: View) {
        when(v.id){
            R.id.ll_collection->{
                // When user info exists and its login_type is 1, the tap opens the login screen
                // instead of collecting.
                val userInfo: UserInfo? = viewModel.getUserInfo().get()
                if(userInfo!=null && userInfo.login_type==1){
                    val loginIntent = Intent(context, LoginActivity::class.java)
                    context.startActivity(loginIntent)
                }else if(viewModel.isCollected().get()==false){
                    viewModel.isCollected().set(true)
                    viewModel.getCollectIcon().set(ContextCompat.getDrawable(
                        BaseApp.getInstance(),
                        R.drawable.ic_video_collection_select))
                    collectionIcon.setImageResource(R.drawable.ic_video_land_collection_select)
                    viewModel.collectVideo(entity.id, entity.type_pid,pageType)
                }else{
                    ToastUtils2.showCustomToast("可在我的页面中取消收藏")
                }
            }
            R.id.ll_feedback->{
                // Each tap builds a new FeedbackDialog and replaces the stored one; on submit it
                // dismisses and passes the index and content to sendComment, while tag is not
                // forwarded.
                feedbackDialog = FeedbackDialog(activity,title)
                feedbackDialog?.listener = (object : FeedbackDialog.FeedbackListener{
                    override fun onSubmit(index: Int, tag: String, content: String) {
                        feedbackDialog?.dismiss()
                        viewModel.sendComment(index, content,"")
                    }
                })
                feedbackDialog?.show()
            }
            // Each ratio option toggles: tapping the active one turns all four white and sets mode
            // 4, and otherwise the option highlights itself and sets its own mode. For example,
            // with mode 3 a fill tap goes to 4 and a second tap goes back to 3. The normal option
            // sets 4 in both branches, so repeating it only clears the highlight.
            R.id.tv_normal->{
                if(player.resizeMode ==4){
                    normalText.setTextColor(context.resources.getColor(R.color.white))
                    fillText.setTextColor(context.resources.getColor(R.color.white))
                    size16Text.setTextColor(context.resources.getColor(R.color.white))
                    size4Text.setTextColor(context.resources.getColor(R.color.white))

                    player.resizeMode = 4
                }else{
                    normalText.setTextColor(context.resources.getColor(R.color.colorPrimary))
                    fillText.setTextColor(context.resources.getColor(R.color.white))
                    size16Text.setTextColor(context.resources.getColor(R.color.white))
                    size4Text.setTextColor(context.resources.getColor(R.color.white))

                    player.resizeMode = 4
                }
            }
            R.id.tv_fill->{
                if(player.resizeMode ==3){
                    normalText.setTextColor(context.resources.getColor(R.color.white))
                    fillText.setTextColor(context.resources.getColor(R.color.white))
                    size16Text.setTextColor(context.resources.getColor(R.color.white))
                    size4Text.setTextColor(context.resources.getColor(R.color.white))

                    player.resizeMode = 4
                }else{
                    normalText.setTextColor(context.resources.getColor(R.color.white))
                    fillText.setTextColor(context.resources.getColor(R.color.colorPrimary))
                    size16Text.setTextColor(context.resources.getColor(R.color.white))
                    size4Text.setTextColor(context.resources.getColor(R.color.white))

                    player.resizeMode = 3
                }
            }
            R.id.tv_size_16->{
                if(player.resizeMode ==0){
                    normalText.setTextColor(context.resources.getColor(R.color.white))
                    fillText.setTextColor(context.resources.getColor(R.color.white))
                    size16Text.setTextColor(context.resources.getColor(R.color.white))
                    size4Text.setTextColor(context.resources.getColor(R.color.white))

                    player.resizeMode = 4
                }else{
                    normalText.setTextColor(context.resources.getColor(R.color.white))
                    fillText.setTextColor(context.resources.getColor(R.color.white))
                    size16Text.setTextColor(context.resources.getColor(R.color.colorPrimary))
                    size4Text.setTextColor(context.resources.getColor(R.color.white))

                    player.resizeMode= 0
                }
            }
            R.id.tv_size_4->{
                if(player.resizeMode ==1){
                    normalText.setTextColor(context.resources.getColor(R.color.white))
                    fillText.setTextColor(context.resources.getColor(R.color.white))
                    size16Text.setTextColor(context.resources.getColor(R.color.white))
                    size4Text.setTextColor(context.resources.getColor(R.color.white))

                    player.resizeMode = 4
                }else{
                    normalText.setTextColor(context.resources.getColor(R.color.white))
                    fillText.setTextColor(context.resources.getColor(R.color.white))
                    size16Text.setTextColor(context.resources.getColor(R.color.white))
                    size4Text.setTextColor(context.resources.getColor(R.color.colorPrimary))

                    player.resizeMode= 1
                }
            }
        }
    }



    /**
     * On API 24 and later the height becomes the screen height minus the anchor's visible bottom
     * plus 100, for example 1920 - 200 + 100 = 1820 pixels; older versions keep the MATCH_PARENT
     * height set in init.
     */
    override fun showAsDropDown(anchor: View) {

        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
            val visibleFrame: Rect = Rect()
            anchor.getGlobalVisibleRect(visibleFrame)
            val height = anchor.resources.displayMetrics.heightPixels -visibleFrame.bottom +100
            setHeight(height)
        }
        super.showAsDropDown(anchor)
    }

}
