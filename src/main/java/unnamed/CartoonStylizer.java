/*
 * Runs a TensorFlow Lite image-to-image model from the app's assets on a 300×300 RGB image.
 * initialize must run first: it memory-maps the model, allocates direct input and output buffers
 * in native byte order and builds the interpreter. stylize then reuses those same buffers on every
 * call. It pads smaller images with black, rejects larger ones, writes normalized floats into the
 * input buffer, runs the model and rebuilds an opaque bitmap from the output floats.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import org.tensorflow.lite.Interpreter;

public class CartoonStylizer implements ImageStylizer {

    /**
     * model 的高度和宽度，以像素为单位。
     */
    private static final int INPUT_SIZE = 300;
    /**
     * 一个浮点数占用的字节数。
     */
    private static final int FLOAT_BYTES = Float.SIZE / Byte.SIZE;

    public MappedByteBuffer modelBuffer;
    public ByteBuffer inputBuffer;
    public ByteBuffer outputBuffer;

    public Interpreter interpreter;

    // 从 assets 中加载 model 作为 TFLite 解释器可以解析到文件对象。
    public static MappedByteBuffer loadModelFile(Context context, String modelFilePath) {
        // A null context or empty path yields null, the same result as an I/O failure, so callers
        // check only for null.
        if (context == null || TextUtils.isEmpty(modelFilePath)) {
            return null;
        }
        MappedByteBuffer fileMappedBuffer = null;
        // The mapping stays valid after the descriptor and stream are closed.
        try (AssetFileDescriptor modelFileDescriptor = context.getAssets().openFd(modelFilePath);
             FileInputStream modelFileInputStream = new FileInputStream(modelFileDescriptor.getFileDescriptor())) {
            FileChannel fileChannel = modelFileInputStream.getChannel();
            // An asset descriptor can cover a region inside a larger file, so the offset and
            // declared length limit the mapping to the model's own bytes.
            long startOffset = modelFileDescriptor.getStartOffset();
            long declaredLength = modelFileDescriptor.getDeclaredLength();
            fileMappedBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset,
                    declaredLength);
        } catch (IOException e) {
            // 读取失败时返回 null
            return null;
        }
        return fileMappedBuffer;
    }

    @Override
    public Bitmap stylize(Bitmap sourceImage) {
        // [start] check input data validation
        if (modelBuffer == null) {
            return null;
        }
        if (sourceImage == null) {
            return null;
        }
        int width = sourceImage.getWidth();
        int height = sourceImage.getHeight();
        // Images larger than the fixed model size are rejected rather than scaled down.
        if (width > INPUT_SIZE || height > INPUT_SIZE) {
            return null;
        }
        // A 200×300 image, for example, is padded to 300×300 with black, and width and height are
        // reread so the loops below use the padded size.
        if (width < INPUT_SIZE || height < INPUT_SIZE) {
            sourceImage = ImageUtils.padToSize(
                    sourceImage, INPUT_SIZE, INPUT_SIZE, Color.BLACK);
            width = sourceImage.getWidth();
            height = sourceImage.getHeight();
        }
        // [end]

        // [start] run stylizer model
        // 准备输入、输出ByteBuffer
        String msg = "w,h=" + width + "," + height;
        // Rewinding puts the position back to zero; without it a second call would start at the
        // end of the buffer, and putFloat would throw a BufferOverflowException.
        inputBuffer.rewind();
        outputBuffer.rewind();
        // 300×300 gives 90,000 pixels; at 3 floats of 4 bytes each that is 1,080,000 bytes,
        // exactly the capacity allocated in initialize.
        int pixelSize = width * height;
        int[] pixels = new int[pixelSize];
        // 从图片中读取像素数据并放入数组
        sourceImage.getPixels(pixels, 0, width, 0, 0, width, height);
        // 循环遍历像素，提取RGB数据，放入inputBuffer转成浮点型数据
        for (int aPixels : pixels) {
            // Alpha is dropped; only the three color channels go to the model, in R, G, B order.
            int r = Color.red(aPixels);
            int g = Color.green(aPixels);
            int b = Color.blue(aPixels);
            // 浮点型数据标准化
            float rFloat = (r-127.5f) / 127.5f;
            float gFloat = (g-127.5f) / 127.5f;
            float bFloat = (b-127.5f) / 127.5f;
            // 写到ByteBuffer
            inputBuffer.putFloat(rFloat);
            inputBuffer.putFloat(gFloat);
            inputBuffer.putFloat(bFloat);
        }
        // 使用Interpreter执行推理
        interpreter.run(inputBuffer, outputBuffer);
        msg = "length==" + outputBuffer.limit();
        DebugLog.debug(msg);
        // 从 output ByteBuffer 中提取数值转换成 Bitmap 图片
        outputBuffer.flip();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Rows are read in the same order in which getPixels filled the input, so each R, G, B
        // float triple lands on the matching pixel.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Reverses the input normalization: -1 gives 0, 1 gives 255, and 0.2 gives
                // round(153.0) = 153.
                int r = Math.round((outputBuffer.getFloat() * 127.5f) + 127.5f);
                int g = Math.round((outputBuffer.getFloat() * 127.5f) + 127.5f);
                int b = Math.round((outputBuffer.getFloat() * 127.5f) + 127.5f);
                int a = 0xFF;
                // Packs the channels as ARGB with alpha 0xFF, so every output pixel is fully
                // opaque.
                int pixel = a << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF;
                bitmap.setPixel(x, y, pixel);
            }
        }
        // [end]
        return bitmap;
    }

    @Override
    public boolean initialize(Context context) {
        if (context == null) {
            return false;
        }
        modelBuffer = loadModelFile(context, "cartoon.tflite");
        if (modelBuffer == null) {
            return false;
        }
        //申请ByteBuffer
        inputBuffer = ByteBuffer.allocateDirect(
                INPUT_SIZE*INPUT_SIZE*3*FLOAT_BYTES);
        // Both buffers use native byte order, so the floats that putFloat writes line up with the
        // order in which getFloat reads them back.
        inputBuffer.order(ByteOrder.nativeOrder());
        outputBuffer = ByteBuffer.allocateDirect(
                INPUT_SIZE*INPUT_SIZE*3*FLOAT_BYTES);
        outputBuffer.order(ByteOrder.nativeOrder());


        interpreter = new Interpreter(modelBuffer);
        return modelBuffer != null;
    }

    @Override
    public int getInputSize() {
        // Callers can use this size to fit images before calling stylize, which returns null for
        // anything larger.
        return INPUT_SIZE;
    }
}
