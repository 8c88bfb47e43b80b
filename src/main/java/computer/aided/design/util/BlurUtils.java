/*
 * Blurs a bitmap with the RenderScript intrinsic blur. The source and an empty bitmap of the same
 * size are wrapped in allocations, and the script writes the blurred pixels into the output
 * allocation. That output is copied back and returned after every RenderScript object is
 * destroyed.
 */
package computer.aided.design.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtils {

    /**
     * 对图片使用RenderScript机制进行模糊处理
     */
    public static Bitmap blur(Context context, Bitmap srcBitmap) {
        // A null source gives null without creating a RenderScript context.
        if (srcBitmap == null) {
            return null;
        }

        // The copy keeps the source's config, because the U8_4 element used below expects four
        // bytes per pixel.
        Bitmap blurBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), srcBitmap.getConfig());

        // 1.使用RenderScript
        RenderScript rs = RenderScript.create(context);

        // Allocation分配的内存中保存着图片数据，通过createFromBitmap从Bitmap来创建
        Allocation input = Allocation.createFromBitmap(rs, srcBitmap);
        Allocation output = Allocation.createFromBitmap(rs, blurBitmap);

        // 2.创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur scriptBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // 3.设置渲染的模糊程度
        scriptBlur.setRadius(25f);

        // 4.设置输入的图片
        scriptBlur.setInput(input);

        // 5.将运行结果输出到output中
        scriptBlur.forEach(output);

        // 6.将结果拷贝到bitmap中
        output.copyTo(blurBitmap);
        input.destroy();
        output.destroy();
        scriptBlur.destroy();
        rs.destroy();
        return blurBitmap;
    }

}
