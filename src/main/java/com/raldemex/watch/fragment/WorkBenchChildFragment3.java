/*
 * Downloads an image for the current run and shows it in a single image view. initEvent reads the
 * run id and token from preferences and passes them to getData. getData names a target file in the
 * app's external cache after the current time in milliseconds, then posts a URL carrying the token
 * and run id as query parameters together with that file path. The success callback decodes the
 * file it receives into a bitmap and shows it; the failure callback shows the message as a toast.
 * No loading dialog is shown here.
 */
package com.raldemex.watch.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raldemex.watch.R;
import com.raldemex.watch.activity.MyApplication;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.https.HttpRequest;
import com.raldemex.watch.https.ResponseByteCallback;
import com.raldemex.watch.untils.PreferencesUtils;
import com.raldemex.watch.untils.ToastUtil;

import java.io.File;

public class WorkBenchChildFragment3 extends Fragment {
   /**
    * The only view, filled asynchronously once the download finishes.
    */
   private ImageView iv_workIma;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_work_child_three,container, false);
        initView(inflate);
        initEvent();
        return inflate;

    }

    private void initView(View inflate) {
        iv_workIma=(ImageView)inflate.findViewById(R.id.iv_workIma);
    }

    private void initEvent() {
        int runId ;
        String token;
        runId = PreferencesUtils.getInt(getActivity(), Constant.RunId);
        token = PreferencesUtils.getString(getActivity(), Constant.token);
        getData(runId,token);
    }

    private void getData(int runId,String token)  {
        // Naming the file after the current millisecond gives each load a new file in the cache
        // directory.
        File file = new File(MyApplication.context.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        // Takes the text after the last dot and lower-cases it, which for the name built above is
        // jpg.
        String filename = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase();
        // Unlike the other work bench tabs, the run id and token travel as URL query parameters,
        // not as a JSON body.
        HttpRequest.postImgApi(AppSettings.FindHGraphApi + "?token="
                + PreferencesUtils.getString(getActivity(), Constant.token) + "&runId=" + runId, file.getPath(), new ResponseByteCallback() {
            @Override
            public void onSuccess(File file) {
                // Decodes the file handed to the callback; BitmapFactory.decodeFile returns null
                // when the file cannot be decoded, and setImageBitmap(null) leaves the view
                // without an image.
                Bitmap bm = BitmapFactory.decodeFile(file.getPath());
                iv_workIma.setImageBitmap(bm);
            }
            @Override
            public void onFailure(String msg) {
                ToastUtil.toast(getActivity(), msg);
            }
        });
    }
}
