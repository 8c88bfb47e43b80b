/*
 * Shows a swipeable list of image paths starting at a chosen index, and saves the current image to
 * local storage on request. The start method packs the path list and index into the launch intent,
 * and initData reads them back, binds the adapter to the sliding recycler and wires the buttons.
 * Tapping an image loads it with Glide, blurs it on a worker thread and sets it as the background.
 * Downloading asks for storage permission, skips files whose name already exists in the download
 * folder, then streams the file with RxHttp and has the media scanner index it.
 */
package computer.aided.design.activty

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.rxjava.rxlife.RxLife
import computer.aided.design.App
import computer.aided.design.R
import computer.aided.design.ad.AdActivity
import computer.aided.design.adapter.ImageDetailsAdapter
import computer.aided.design.util.BlurUtils
import computer.aided.design.util.MediaLoader
import computer.aided.design.util.PermissionUtils
import computer.aided.design.view.wallpaper.SlidingRecyclerView
import rxhttp.wrapper.param.RxHttp
import org.jetbrains.anko.startActivity
import java.io.File
import kotlin.concurrent.thread

class ImageDetailsActivity : AdActivity() {

    companion object {
        /**
         * A null context opens nothing; the "data" and "position" keys must match the ones
         * initData reads.
         */
        fun start(context: Context?, position: Int, data: List<String>) {
            context?.startActivity<ImageDetailsActivity>(
                "data" to data,
                "position" to position
            )
        }
    }

    private lateinit var adapter: ImageDetailsAdapter
    private var imagePaths = arrayListOf<String>()

    override fun getLayoutResId() = R.layout.activity_image_details

    override fun isImmersiveEnabled() = true

    override fun initData() {
        findViewById<QMUIAlphaImageButton>(R.id.backButton).setOnClickListener {
            finish()
        }

        // The non-null assertion throws if the activity is launched without the "data" extra.
        imagePaths = intent.getStringArrayListExtra("data")!!
        val position = intent.getIntExtra("position", 0)

        adapter = ImageDetailsAdapter(this).apply {
            findViewById<SlidingRecyclerView>(R.id.imageRecycler).adapter = this
            setPaths(imagePaths)
            setListener(object : ImageDetailsAdapter.OnImageClickListener {
                override fun onImageClick(path: String) {
                    loadPreviewImage(path)
                }
            })
        }

        // Runs after the adapter is attached, so the requested index exists in the list.
        findViewById<SlidingRecyclerView>(R.id.imageRecycler).setCurrentItem(position)

        findViewById<QMUIAlphaImageButton>(R.id.downloadButton).setOnClickListener {
            PermissionUtils.requestPermissions(
                this,
                object : PermissionUtils.PermissionCallback {
                    override fun onGranted() {

                        val path = adapter.currentPath
                        val downloadPath = App.getContext().downloadPath +
                                path.substring(path.lastIndexOf("/"))

                        // Checked before any network call, so an image saved earlier is reported
                        // as downloaded instead of being fetched again.
                        if (File(downloadPath).exists()) {
                            showSuccessTip(findViewById<QMUIAlphaImageButton>(R.id.backButton), "已下载！")
                            return
                        }

                        downloadImage(path, downloadPath)

                    }
                },
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        }

        showAd()
        showBannerAd(findViewById<FrameLayout>(R.id.bannerContainer))
    }

    private fun loadPreviewImage(url: String) {
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {

                    // 在后台线程处理图片，再回到主线程显示
                    thread {

                        val bitmap = BlurUtils.blur(context, resource)

                        runOnUiThread {
                            findViewById<ImageView>(R.id.imageBackground).setImageBitmap(bitmap)
                        }

                    }

                }
            })
    }

    @SuppressLint("CheckResult")
    private fun downloadImage(path: String, downloadPath: String) {
        showLoadingDialog("正在下载...")
        RxHttp.get(path)
            .asDownload(downloadPath)
            .to(RxLife.toMain(this))
            .subscribe({

                dismissLoadingDialog()

                showSuccessTip(findViewById<QMUIAlphaImageButton>(R.id.backButton), "下载成功~")

                // Lets gallery apps see the new file through the media store.
                MediaLoader.scanFile(activity, downloadPath)

            }) {
                // The loading dialog is dismissed on both paths, so it does not stay up after the
                // download ends.
                dismissLoadingDialog()
                it.printStackTrace()
                showFailTip(findViewById<QMUIAlphaImageButton>(R.id.backButton), "下载失败！")
            }
    }
}
