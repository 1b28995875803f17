package cn.valvalio.xtsdk.core.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Base64
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object QrCodeUtils {
    /**
     * 将 Base64 编码的图像字符串转换为 Bitmap 对象。
     * @param base64 Base64 编码的图像字符串
     * @return 解码后的 Bitmap 对象
     */
    fun decodeBase64Image(base64: String): Bitmap {
        // 移除 Base64 数据前的 MIME 类型部分（如 "data:image/png;base64,"）
        val base64Data = base64.substringAfter(",")

        // 使用 Base64 解码为字节数组
        val decodedBytes: ByteArray = Base64.decode(base64Data, Base64.DEFAULT)

        // 使用字节数组解码为 Bitmap 对象
        val bitmap: Bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)

        return bitmap
    }

    /**
     * 将文本编码为二维码图片，黑色模块、白色底，边长 size 像素。
     */
    fun createQrCodeBitmap(content: String, size: Int = 600): Bitmap {
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        val pixels = IntArray(size * size)
        for (y in 0 until size) {
            for (x in 0 until size) {
                pixels[y * size + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}
