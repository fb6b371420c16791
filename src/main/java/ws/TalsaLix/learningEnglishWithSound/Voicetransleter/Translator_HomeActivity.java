/*
 * Hub screen for the translator. Its cards open the text translator, the history list or the
 * conversation screen, or start an image flow that ends in text recognition. A camera photo or a
 * gallery picture goes to the cropper. The cropped image is loaded as a bitmap and passed to the
 * on-device text recognizer, and any text found is forwarded to the text translation screen under
 * the "text" extra. onActivityResult routes these steps by request code: 100 for the camera, 101
 * for the gallery and the cropper's own code for the crop. imageFilePath ties the camera launch to
 * its result.
 */
package ws.TalsaLix.learningEnglishWithSound.Voicetransleter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ws.TalsaLix.learningEnglishWithSound.ActivityMain;
import ws.TalsaLix.learningEnglishWithSound.MyAd_Class;
import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.SystemBarManager;

public class Translator_HomeActivity extends AppCompatActivity {
    /**
     * Capture target: createImageFile sets both this file and imageFilePath, the camera writes
     * into it through a FileProvider URI, and the result handler reopens it by path.
     */
    File photoFile;
    String imageFilePath;
    /**
     * Created when a crop result arrives and dismissed on every crop outcome, either directly in
     * onActivityResult or by the recognition callbacks.
     */
    ProgressDialog progressDialog;
    private Toolbar mToolbar;
    private TextView titlebar;

    private AdView adView;

    /**
     * Reads the EXIF orientation tag of the image file and rotates the decoded bitmap to match;
     * for example, a 4000x3000 bitmap tagged ROTATE_90 comes back 3000x4000. The result is a
     * mutable ARGB_8888 copy even when no rotation is applied, and null is returned if the EXIF
     * data cannot be read.
     */
    public static Bitmap adjustImageOrientation(File image, Bitmap bitmap) {
        try {
            final ExifInterface exif = new ExifInterface(image.getAbsolutePath());
            // A normal orientation and any other value leave the image unrotated.
            final int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            final int rotationAngleDegree;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngleDegree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngleDegree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngleDegree = 270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    rotationAngleDegree = 1;
                    break;
                default:
                    rotationAngleDegree = 0;
            }

            final Matrix matrix = new Matrix();
            final int bitmapWidth = bitmap.getWidth();
            final int bitmapHeight = bitmap.getHeight();
            // Only 90, 180 and 270 exceed one here; createBitmap with the rotated matrix swaps
            // width and height for 90 and 270.
            if (rotationAngleDegree > 1) {
                matrix.preRotate(rotationAngleDegree);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
            }
            return bitmap.copy(Bitmap.Config.ARGB_8888, true);

        } catch (IOException exception) {

            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translator_home);
        // Restores the capture path after recreation so the camera result can still locate the
        // photo.
        if (savedInstanceState != null) {
            imageFilePath = savedInstanceState.getString("imageFilePath");
        }
        MyAd_Class.LoadinterstitalAd(Translator_HomeActivity.this);

        // Bar colours are set only from API M for the status bar and from API O for the navigation
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarManager.setStatusBarColor(Translator_HomeActivity.this, R.color.colorPrimary);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SystemBarManager.setNavigationBarColor(Translator_HomeActivity.this, R.color.colorPrimary);
        }

        mToolbar =  findViewById(R.id.main_mainpage_toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        titlebar = findViewById(R.id.Titlebar);
        titlebar.setText("Translator");
        findViewById(R.id.cvTranslator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTranslate();
            }
        });
        findViewById(R.id.cvHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHistory();
            }
        });
        findViewById(R.id.cvVoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goVideoChat();
            }
        });
        findViewById(R.id.cvCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("22556633", "onClick: btn clicked");
                openCameraIntent();
            }
        });
        findViewById(R.id.cvGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goRead();
            }
        });

        bannerLoad();

    }

    public void bannerLoad() {
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.Admob_Banner));
        adView.setAdSize(AdSize.BANNER);
        LinearLayout layout = findViewById(R.id.banner_ads);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * goTranslate and goHistory start their screen and then call the shared ad helper; goVideoChat
     * and goRead make no ad call.
     */
    public void goTranslate() {
        startActivity(new Intent(Translator_HomeActivity.this, Translator_TextLangaugeActivity.class));

        MyAd_Class.AdShow(Translator_HomeActivity.this);
    }

    public void goHistory() {
        startActivity(new Intent(Translator_HomeActivity.this, Translator_HistoryActivity.class));

        MyAd_Class.AdShow(Translator_HomeActivity.this);
    }

    public void goVideoChat() {
        startActivity(new Intent(Translator_HomeActivity.this, ConversationChat.class));
    }

    /**
     * The picked image comes back with request code 101, handled in onActivityResult.
     */
    public void goRead() {
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(gallery, 101);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Launches only if some app handles ACTION_IMAGE_CAPTURE; otherwise the tap does nothing. The
     * photo is written to a file from createImageFile, exposed through the app's FileProvider
     * authority, and the result returns with request code 100.
     */
    public void openCameraIntent() {
        Log.d("22556633", "openCameraIntent: open cam int");

        Intent pictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        if (pictureIntent.resolveActivity(getPackageManager()) != null) {

            try {
                photoFile = createImageFile();

            } catch (IOException ex) {
                // On failure photoFile is not reassigned, so the null check below decides whether
                // the camera still starts.
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
            if (photoFile != null) {
                Uri photoUri = FileProvider.getUriForFile(this,
                        "ws.TalsaLix.learningEnglishWithSound.provider", photoFile);
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(pictureIntent,
                        100);
            }
        }
    }

    /**
     * Creates an empty .jpg in the app's external pictures directory. createTempFile adds a unique
     * part after the "IMG_" + timestamp + "_" prefix, so two captures in the same second get
     * different files. The absolute path is stored for the result handler.
     */
    private File createImageFile() throws IOException {
        String timeStamp =
                new SimpleDateFormat("yyyyMMdd_HHmmss",
                        Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir =
                getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        imageFilePath = image.getAbsolutePath();
        return image;
    }

    /**
     * The camera may outlive this process, so the photo's path is kept for the recreated screen.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageFilePath", imageFilePath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop result: the dialog is shown first, and each branch that does not reach runTextRec
        // dismisses it itself.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Translating");
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    try {
                        // bitmap2 is only logged; recognition uses the bitmap loaded through the
                        // content resolver from the cropped URI.
                        Bitmap bitmap2 = BitmapFactory.decodeFile(result.getUri().toString());
                        Log.d("TAG", "onActivityResult11: " + bitmap2);

                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), result.getUri());

                        runTextRec(bitmap);

                    } catch (IOException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                } else {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("TAG", "onActivityResult: "+e.getMessage());
            }
        }

        // The camera result is handled whatever resultCode is: the file is broadcast to the media
        // scanner and passed to the cropper only when non-empty. A capture that wrote nothing
        // leaves the temp file at zero bytes, so no crop starts.
        if (requestCode == 100) {

            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(imageFilePath);
            Log.d("TAG", "createImageFile: image_files" + file);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
            Log.d("TAG", "onActivityResult: camara_not_crop"+mediaScanIntent);


            if (file.length() > 0) {
                CropImage.activity(contentUri)
                        .start(this);
            }

        } else if (requestCode == 101) {
            // Gallery result: the picked URI is resolved to a file path through the DATA column,
            // and that file goes to the cropper if non-empty. Any exception, such as one from
            // missing data after a cancelled pick, is only printed.
            try {

                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
                cursor.moveToFirst();
                String imgDecodableString = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                cursor.close();

                File file = new File(imgDecodableString);
                Uri contentUri = Uri.fromFile(file);
                if (file.length() > 0) {
                    CropImage.activity(contentUri)
                            .start(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Recognition is asynchronous and reports through the listeners, both of which dismiss the
     * dialog shown for the crop result. Empty text keeps the user here with a toast; otherwise the
     * full recognized text opens the translation screen.
     */
    private void runTextRec(Bitmap bitmap) {
        FirebaseVision.getInstance().getOnDeviceTextRecognizer().processImage(FirebaseVisionImage.fromBitmap(bitmap)).addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>() {
            @Override
            public void onSuccess(FirebaseVisionText result) {
                progressDialog.dismiss();
                if (result.getText().length() <= 0) {
                    Toast.makeText(getApplicationContext(), "No text Found", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Translator_HomeActivity.this, Translator_TextLangaugeActivity.class);
                intent.putExtra("text", result.getText());
                startActivity(intent);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                progressDialog.dismiss();
                Log.e("====", "onFailure: " + e.getMessage());
                Toast.makeText(getApplicationContext(), "Unable to fetch text from image", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back does not finish this activity; it starts ActivityMain on top, and the toolbar's up
     * arrow takes the same path.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), ActivityMain.class));
    }
}
