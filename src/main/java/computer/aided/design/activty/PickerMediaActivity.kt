/*
 * Lets the user pick pictures, videos or audio from local storage and returns the picks to the
 * caller. The launch intent supplies a PickerMediaParameter with type, min and max, and optionally
 * items already chosen; the type decides both the title word and which MediaLoader query runs.
 * Loading starts once storage permission is granted, either at start or after the user returns
 * from the system permission page; until then the empty view offers a button to grant it. Each
 * loader fills the adapter and refreshes the empty view, and confirming checks the selection count
 * before returning the picks.
 */
package computer.aided.design.activty

import android.Manifest
import android.content.Intent
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import computer.aided.design.R
import computer.aided.design.adapter.MediaPickerAdapter
import computer.aided.design.base.BaseActivity
import computer.aided.design.entity.MediaModel
import computer.aided.design.entity.PickerMediaParameter
import computer.aided.design.util.MediaLoader
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class PickerMediaActivity : BaseActivity() {

    private lateinit var title: String
    private lateinit var pickerMediaParameter: PickerMediaParameter
    private lateinit var adapter: MediaPickerAdapter

    override fun getLayoutResId() = R.layout.activity_picker_media

    override fun initData() {
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener {
            finish()
        }

        findViewById<QMUITopBarLayout>(R.id.topbar)
            .addRightTextButton("确定", R.id.qmui_dialog_edit_right_icon).setOnClickListener {
                confirmSelection()
            }

        // A missing extra falls back to a default PickerMediaParameter, so the screen still opens
        // using that object's defaults.
        pickerMediaParameter = intent.getParcelableExtra<PickerMediaParameter>("PickerMediaOptions")
            ?: PickerMediaParameter()

        // Any type other than picture or video is treated as audio, here and in loadMediaByType
        // alike.
        title = when (pickerMediaParameter.type) {
            PickerMediaParameter.TYPE_PICTURE -> "图片"
            PickerMediaParameter.TYPE_VIDEO -> "视频"
            else -> "音频"
        }

        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("选择$title")

        // An empty preselection list counts as none: takeIf turns it into null and the
        // two-argument constructor is used.
        adapter = intent.getParcelableArrayListExtra<MediaModel>("PickerMedia")
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                MediaPickerAdapter(
                    arrayListOf(),
                    pickerMediaParameter.max,
                    it
                )
            }
            ?: MediaPickerAdapter(arrayListOf(), pickerMediaParameter.max)

        adapter.setSelectLimitListener(object : MediaPickerAdapter.SelectLimitListener {
            override fun onLimitReached() {

                // The measure word depends on type: pictures use "张", videos and audio use "个", so
                // a max of 9 pictures reads "最多9张图片".
                val s = if (pickerMediaParameter.type == PickerMediaParameter.TYPE_PICTURE) "张" else "个"

                showInfoTip(
                    findViewById<QMUITopBarLayout>(R.id.topbar),
                    "最多${pickerMediaParameter.max}${s}${title}"
                )
            }
        })

        findViewById<RecyclerView>(R.id.recyclerPickerMedia).run {
            layoutManager = GridLayoutManager(this@PickerMediaActivity, 4)
            adapter = this@PickerMediaActivity.adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        val permissions = XXPermissions.with(this)
        permissions.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        permissions.request(object : OnPermissionCallback {
            override fun onGranted(granted: MutableList<String>, all: Boolean) {

                // all is false when only some requested permissions were granted, and that case is
                // handled like a denial.
                if (all) {
                    loadMediaByType()
                } else {
                    showPermissionRationale()
                }

            }

            override fun onDenied(denied: MutableList<String>, never: Boolean) {
                showPermissionRationale()
            }
        })
    }

    /**
     * 更新空视图状态
     */
    private fun updateEmptyState() {

        // Called after every load, so the loading or permission message in the empty view is
        // replaced by the list or by the "none" message.
        if (adapter.itemCount > 0) {

            findViewById<QMUIEmptyView>(R.id.emptyView).hide()

            findViewById<RecyclerView>(R.id.recyclerPickerMedia).isVisible = true

        } else {
            findViewById<QMUIEmptyView>(R.id.emptyView)
                .show(false, "暂无$title", null, null, null)
        }
    }

    /**
     * 根据类型加载对应媒体
     */
    private fun loadMediaByType() {

        when (pickerMediaParameter.type) {
            PickerMediaParameter.TYPE_PICTURE -> pickImages()
            PickerMediaParameter.TYPE_VIDEO -> pickVideos()
            else -> pickAudio()
        }

    }

    /**
     * 加载图片
     */
    private fun pickImages() {
        MediaLoader.loadImages(this, object : MediaLoader.OnMediaLoadedListener {
            override fun onLoaded(list: ArrayList<MediaModel>) {
                adapter.setList(list)
                updateEmptyState()
            }
        })
    }

    /**
     * 加载视频
     */
    private fun pickVideos() {
        MediaLoader.loadVideos(this, object : MediaLoader.OnMediaLoadedListener {
            override fun onLoaded(list: ArrayList<MediaModel>) {
                adapter.setList(list)
                updateEmptyState()
            }
        })
    }

    /**
     * 加载音频
     */
    private fun pickAudio() {
        MediaLoader.loadAudio(this, object : MediaLoader.OnMediaLoadedListener {
            override fun onLoaded(list: ArrayList<MediaModel>) {
                adapter.setList(list)
                updateEmptyState()
            }
        })
    }

    /**
     * 确认选择
     */
    private fun confirmSelection() {

        // Checked before the min test, so an empty selection is rejected with its own prompt even
        // when min is 0.
        if (adapter.getSelectedItems().isEmpty()) {
            showInfoTip(findViewById<QMUITopBarLayout>(R.id.topbar), "请选择$title")
            return
        }

        val size = adapter.getSelectedItems().size

        // With min 3 and 2 pictures selected, this shows "最少3张图片" and keeps the picker open.
        if (size < pickerMediaParameter.min) {

            val s = if (pickerMediaParameter.type == PickerMediaParameter.TYPE_PICTURE) "张" else "个"

            showInfoTip(
                findViewById<QMUITopBarLayout>(R.id.topbar),
                "最少${pickerMediaParameter.min}${s}${title}"
            )
            return
        }

        // The selected items go back with result code RESULT_OK under the same key used for the
        // incoming parameter.
        Intent().apply {
            putExtra("PickerMediaOptions", adapter.getSelectedItems())
            setResult(PickerMediaParameter.RESULT_OK, this)
        }
        finish()
    }

    /**
     * 显示未授权提示
     */
    private fun showPermissionRationale() {
        findViewById<QMUIEmptyView>(R.id.emptyView).show(
            false, "未授予访问存储权限，无法访问本地${title}！", "", "去授权"
        ) {
            // Opens the system page for this permission; the recheck afterwards happens in
            // handleSystemPermissionBack.
            XXPermissions.startPermissionActivity(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        }
    }

    /**
     * 重新检查存储权限，已授权则加载媒体
     */
    override fun handleSystemPermissionBack() {

        super.handleSystemPermissionBack()

        // If the permission is still missing, nothing changes and the rationale stays on screen.
        if (XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            // The loading message stays until the loader's callback calls updateEmptyState.
            findViewById<QMUIEmptyView>(R.id.emptyView).show(true, "正在加载...", null, null, null)
            loadMediaByType()
        }
    }

}
