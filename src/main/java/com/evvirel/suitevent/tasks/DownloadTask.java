/*
 * Downloads one PDF for a session to local storage while showing progress in a layout supplied by
 * the caller. onPreExecute takes a partial wake lock, shows the layout and wires a tap on it to a
 * confirm dialog that cancels the task. doInBackground streams the URL into a file named from the
 * session id and the URL, publishing percentages as it goes. The wake lock is released in
 * onPostExecute or in onCancelled, whichever one ends the task. The listener receives true only
 * when doInBackground returned null, meaning the download finished without error.
 */
package com.evvirel.suitevent.tasks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvirel.android_utils.dynamic_colors.DcColor;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.ui.DialogBuilder;
import com.evvirel.suitevent.utils.Commons;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, String> {

    private Context context;
    private PowerManager.WakeLock mWakeLock;

    private View mProgressLayout;
    /**
     * onProgressUpdate uses pos and total to split the bar across several files, with total as the
     * file count and pos as the current file's index. While total is 0, the bar shows the single
     * file's percentage directly.
     */
    private int pos = 0;
    private int total = 0;

    private String pdfUrl;
    private String actId;

    private Dialog dialog;
    private Dialog cancelDialog;

    private OnFinishTaskListener<Boolean> _onFinishTaskListener;

    /**
     * The context is later cast to Activity for the dialogs, so it must be an Activity. The
     * progress text is reset to 0% here, and the bar is tinted only when the stored tint colour
     * parses to something other than -1.
     */
    public DownloadTask(Context context, View progressLayout, OnFinishTaskListener<Boolean> onFinishTaskListener) {
        this.context = context;
        mProgressLayout = progressLayout;
        TextView txtProgress = ((TextView) mProgressLayout.findViewById(R.id.txtProgress));
        txtProgress.setText("0%");

        // Setup colors
        int primaryColor = DcColor.parseColor(new SharedPreferencesManager(context).getTintColor());
        if (primaryColor != -1) {
            ProgressBar progressColor = (ProgressBar) mProgressLayout.findViewById(R.id.progressBarLoading);
            progressColor.getProgressDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
        }

        _onFinishTaskListener = onFinishTaskListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // take CPU lock to prevent CPU from going off if the user
        // presses the power button during download
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        mWakeLock.acquire();
        mProgressLayout.setVisibility(View.VISIBLE);

        // Without a network the task is not stopped here, and doInBackground still starts. It is
        // the dialog's button that cancels the task and hides the progress.
        if (!Commons.isNetworkAvailable(context)) {
            dialog = DialogBuilder.updateRequired((Activity) context, "", "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mProgressLayout.setVisibility(View.GONE);
                    cancel(true);
                }
            });

            dialog.show();
        }

        mProgressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog = DialogBuilder.cancelDialog((Activity) context, "", context.getString(R.string.screen_act_pdf_cancel_dialog), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mProgressLayout.setVisibility(View.GONE);
                        cancel(true);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                cancelDialog.show();
            }
        });
    }

    @Override
    protected String doInBackground(String... params) {
        // Expects two parameters, the session id first and then the PDF URL. Both are kept in
        // fields so that onCancelled can find the file to remove.
        actId = params[0];
        pdfUrl = params[1];
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(pdfUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }

            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int fileLength = connection.getContentLength();

            // download the file
            input = connection.getInputStream();

            File file = createFileAndDir(context, actId, pdfUrl);
            output = new FileOutputStream(file);

            byte data[] = new byte[4096];
            // This local byte count shadows the total field that onProgressUpdate uses.
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // stop and discard the partial file if the task was cancelled
                if (isCancelled()) {
                    input.close();
                    output.close();
                    file.delete();
                    return null;
                }
                // Example: with a reported length of 8192 bytes, the first 4096-byte read
                // publishes 4096 * 100 / 8192 = 50.
                total += count;
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any failure is turned into a result string, and a partly written file is removed.
            // The finally block still closes the streams and the connection.
            Commons.removeFile(context, actId, pdfUrl);
            return e.toString();
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);

        // Multi pdf
        if (total != 0) {
            // Each file gets an equal share of 100. With total 3, pos 1 and progress 50,
            // totalProgress is (100 / 3) * 1 = 33 and the partial share is (int) (33 * 0.5) = 16,
            // giving 49. With the same integer division, three completed files end at 66 + 33 =
            // 99.
            int totalProgress = (100 / total) * pos;
            int parcialProgress = (int) ((100 / total) * (progress[0] / 100.0f));
            int downloadProgress = totalProgress + parcialProgress;

            ((ProgressBar) mProgressLayout.findViewById(R.id.progressBarLoading)).setProgress(downloadProgress);
            ((TextView) mProgressLayout.findViewById(R.id.txtProgress)).setText(downloadProgress + "%");
        } else {
            ((ProgressBar) mProgressLayout.findViewById(R.id.progressBarLoading)).setProgress(progress[0]);
            ((TextView) mProgressLayout.findViewById(R.id.txtProgress)).setText(progress[0] + "%");
        }
    }

    @Override
    protected void onCancelled() {
        // AsyncTask calls this instead of onPostExecute after cancel, so the lock must be released
        // here as well. The partial file for the stored id and URL is also removed.
        releaseWakeLock();
        Commons.removeFile(context, actId, pdfUrl);
    }

    @Override
    protected void onPostExecute(String result) {
        releaseWakeLock();
        if (_onFinishTaskListener != null) {
            // A null result means success. Any error string, including the message for a non-200
            // status, makes this false.
            _onFinishTaskListener.onFinishTask(result == null);
        }

        // Hide progress
        mProgressLayout.setVisibility(View.GONE);
    }

    public void releaseWakeLock() {
        // The isHeld check lets both end callbacks call this without releasing a lock that is not
        // held, which would throw.
        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    /**
     * Creates the download directory when it is missing and returns a File named by
     * Commons.getFileName for the session id and URL. The FileOutputStream opened on it replaces
     * any existing content.
     */
    private File createFileAndDir(Context context, String actID, String pdfUrl) throws IOException {
        File f;
        String path = Commons.fileDir(context);

        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String fileName = Commons.getFileName(actID, pdfUrl);
        f = new File(path, fileName);
        if (f.exists()) {
            f.createNewFile();
        }
        return f;
    }
}
