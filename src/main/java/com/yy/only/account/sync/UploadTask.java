/*
 * Uploads one theme in two steps. doInBackground zips the theme directory to its zip path off the
 * main thread. onPostExecute then loads the ThemeModel and builds a multipart form with the token,
 * device id, language, serialized extra info, version, the zip and the snapshot image, and passes
 * it to NetworkManager's request queue. Responses go through ThemeDetailCallback to
 * UploadDetailListener, and progress goes through ProgressListener. The returned request is stored
 * in the theme's UploadState so that OriginalThemeStorage.release can reach it.
 */
package com.yy.only.account.sync;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.yy.only.account.AccountManager;
import com.yy.only.account.theme.ThemeDetailCallback;
import com.yy.only.account.theme.ThemeDetailListener;
import com.yy.only.diy.ThemeExtraInfo;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.remote.MultipartRequest;
import com.yy.only.remote.ServerApi;
import com.yy.only.theme.ThemeManager;
import com.yy.only.utils.AppUtils;
import com.yy.only.utils.DeviceUtils;
import com.yy.only.utils.NetworkManager;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ZipUtils;

import java.util.HashMap;
import java.util.Set;

final class UploadTask extends AsyncTask {
    final String themeId;
    final OriginalThemeStorage storage;

    UploadTask(OriginalThemeStorage storage, String themeId) {
      super();
      this.storage = storage;
      this.themeId = themeId;
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfParams) {
      // Zipping finishes before onPostExecute runs, so the file sent under zipFile is already
      // written when the request is built.
      ZipUtils.zip(PathUtils.getThemeDir(this.themeId), PathUtils.getThemeZipPath(this.themeId));

      return null;
    }

    @Override
    protected final void onPostExecute(Object paramObject) {
      ThemeModel themeModel = ThemeManager.getInstance().loadTheme(this.themeId);

      ThemeDetailListener detailListener = new UploadDetailListener(this, themeModel);

      ProgressListener progressListener = new ProgressListener(this);
      com.duowan.mobile.netroid.Request request = null;

      // With no ThemeModel or no StageModel no request is built, and state.request is set to null
      // below.
      if (themeModel == null) {
        request = null;
      } else {
        StageModel stageModel = themeModel.getStageModel();
        if (stageModel == null) {
          request = null;
        } else {
          String url = "http://api.server.example/userTheme/addTheme.do";
          HashMap<String, String> params;
          HashMap<String, String> fileUploads;

          params = new HashMap<String, String>();
          params.put("tokenId", AccountManager.getInstance().getToken());
          params.put("themeID", themeModel.themeID);
          params.put("deviceId", DeviceUtils.getDeviceId());
          params.put("lang", ServerApi.getLanguage());

          ThemeExtraInfo extraInfo = new ThemeExtraInfo();

          // The author is set only when a contact exists; otherwise ThemeExtraInfo keeps its own
          // default.
          if (AccountManager.getInstance().getContact() != null) {
            String author = AccountManager.getInstance().getContact().getNickName();
            extraInfo.author = author;
          }

          String clientVersion = AppUtils.getVersionName();
          extraInfo.clientVersion = clientVersion;

          // The set is copied into an int array in the set's iteration order, unboxing each id. A
          // null or empty set leaves typefaceIds unset.
          Set<Integer> typefaceIdsSet = stageModel.getTypefaceIdsSet();
          if ((typefaceIdsSet != null) && (!typefaceIdsSet.isEmpty())) {
            int[] typefaceIds = new int[typefaceIdsSet.size()];
            int i = 0;

            for (Integer typefaceId : typefaceIdsSet) {
              typefaceIds[i++] = typefaceId;
            }

            extraInfo.typefaceIds = typefaceIds;
          }

          extraInfo.minVersion = stageModel.getMinVersion();

          // Gson writes extraInfo's fields as a JSON string for the extra form field.
          // ThemeDetailCallback reads the server's extra field back into the same ThemeExtraInfo
          // type.
          Gson gson = new Gson();
          String extra = gson.toJson(extraInfo);

          params.put("extra", extra);

          // Concatenating with an empty string turns the version number into form text.
          params.put("themeVersion", "" + stageModel.getVersion());

          // Form field names mapped to local file paths: the zip written in doInBackground and the
          // theme snapshot.
          fileUploads = new HashMap<String, String>();
          fileUploads.put("zipFile", PathUtils.getThemeZipPath(themeModel.themeID));
          fileUploads.put("image", PathUtils.getSnapshotPath(themeModel.themeID));

          MultipartRequest multipartReq = new MultipartRequest(url, params, fileUploads, new ThemeDetailCallback(detailListener));
          multipartReq.e();
          multipartReq.a(progressListener);

          request = NetworkManager.getRequestQueue().a(multipartReq);
        }
      }

      // Stores the request, or null when none was built, only if the theme's entry is still
      // present.
      UploadState state = (UploadState) this.storage.uploadTasks.get(this.themeId);
      if (state != null)
        state.request = request;
    }
  }
