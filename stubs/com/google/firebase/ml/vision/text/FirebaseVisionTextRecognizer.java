/*
 * Replacement for firebase-ml-vision's on-device text recognizer: the bitmap is written to a PNG
 * file and read by Debian's tesseract (packages tesseract-ocr, tesseract-ocr-eng) off the main
 * thread; the Task comes from play-services-tasks.
 */
package com.google.firebase.ml.vision.text;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FirebaseVisionTextRecognizer {

    /**
     * Unlike the Firebase recognizer, which runs an on-device model, each call here starts its own
     * thread that runs the tesseract program on a temporary PNG, and a nonzero exit fails the Task
     * with an IOException.
     */
    public Task<FirebaseVisionText> processImage(final FirebaseVisionImage image) {
        final TaskCompletionSource<FirebaseVisionText> result = new TaskCompletionSource<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    result.setResult(new FirebaseVisionText(recognize(image.getBitmap())));
                } catch (Exception e) {
                    result.setException(e);
                }
            }
        }).start();
        return result.getTask();
    }

    private static String recognize(Bitmap bitmap) throws IOException, InterruptedException {
        File png = File.createTempFile("recognize", ".png");
        try {
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
            }
            if (process.waitFor() != 0) {
                throw new IOException("tesseract could not read the image");
            }
            return new String(text.toByteArray(), StandardCharsets.UTF_8).trim();
        } finally {
            png.delete();
        }
    }
}
