/*
 * Static helpers for the app's server API. The request methods build a query URL, create a
 * request, call e() on it and add it to the shared queue from NetworkManager. Player lookups take
 * two hops: first a page is fetched from a games host, then ServerInfoListener or
 * PlayerInfoListener posts that page to the app server. uploadTheme sends a theme's zip file and
 * snapshot as a multipart upload, with JSON metadata. The parse methods turn response JSON into
 * model objects; they catch exceptions themselves and return an empty or partial list, or null,
 * instead of throwing.
 */
package com.yy.only.remote;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.b.e;
import com.duowan.mobile.netroid.p;
import com.google.gson.Gson;
import com.yy.only.lol.BattleInfo;
import com.yy.only.lol.LolAccount;
import com.yy.only.lol.PlayerDetail;
import com.yy.only.account.AccountManager;
import com.yy.only.account.session.AccountSession;
import com.yy.only.ad.model.ActivityAdModel;
import com.yy.only.ad.model.AdModel;
import com.yy.only.ad.model.AppAdModel;
import com.yy.only.ad.model.AppModel;
import com.yy.only.ad.model.CourseModel;
import com.yy.only.ad.model.ThemeTopicAdModel;
import com.yy.only.ad.model.WallpaperModel;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.ThemeExtraInfo;
import com.yy.only.diy.model.FontModel;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.StickyModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.diy.model.ThemeTagModel;
import com.yy.only.diy.model.ThemeTypeModel;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.AppUtils;
import com.yy.only.utils.DeviceUtils;
import com.yy.only.utils.LanguageUtils;
import com.yy.only.utils.Logger;
import com.yy.only.utils.NetworkManager;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ValueHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public final class ServerApi {

    /**
     * Any language that LanguageUtils does not report as Chinese maps to "en". The result is sent
     * as the lang query parameter.
     */
    public static String getLanguage() {
        return LanguageUtils.isChinese() ? "zh-cn" : "en";
    }

    public static com.duowan.mobile.netroid.b.c getThemeList(int type, int page, int pageSize,
            p<JSONObject> listener) {
        // Locale.US keeps the %d values in ASCII digits whatever the device locale is. The page
        // argument is sent as index. For example, type 2, page 0 and pageSize 20 on a Chinese UI
        // give the query ?type=2&index=0&count=20&lang=zh-cn.
        String url = String.format(Locale.US, "%s?type=%d&index=%d&count=%d&lang=%s",
                "http://server.example/resourcePackage/getThemeList.do", type, page, pageSize, getLanguage());
        Logger.info("request:" + url);
        com.duowan.mobile.netroid.b.c request = new com.duowan.mobile.netroid.b.c(url, listener, (byte) 0);
        request.e();
        NetworkManager.getRequestQueue().a(request);
        return request;
    }

    public static Request getBannerAdList(int type, p<JSONObject> listener) {
        // Follows the same pattern as getThemeList, with type sent as adPosition.
        String url = String.format(Locale.US, "%s?adPosition=%d&lang=%s",
                "http://server.example/banner/getBannerAdList.do", type, getLanguage());
        com.duowan.mobile.netroid.b.c request = new com.duowan.mobile.netroid.b.c(url, listener, (byte) 0);
        request.e();
        NetworkManager.getRequestQueue().a(request);
        return request;
    }

    public static void searchPlayers(String keywords, int page, p<String> listener) {
        // If UTF-8 encoding fails, the exception is only printed and the raw keywords go into the
        // URL unencoded.
        try {
            keywords = URLEncoder.encode(keywords, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = String.format(Locale.US, "%s?keyWords=%s&page=%d", "http://games.example/playerList.php",
                keywords, page);
        // The caller's listener is not attached to this fetch. ServerInfoListener wraps it and
        // hands it to the follow-up request that carries the fetched page to the server.
        e request = new e(url, new ServerInfoListener(listener));
        request.e();
        NetworkManager.getRequestQueue().a(request);
    }

    /**
     * Reads data.serverInfo into accounts that hold only a player name and a server name. If data
     * or serverInfo is missing, the result is an empty list. A JSON error on an entry stops
     * parsing, and the accounts read before it are kept.
     */
    public static List<LolAccount> parsePlayerList(String response) {
        List<LolAccount> list = new ArrayList<LolAccount>();

        try {
            JSONObject root = new JSONObject(response);
            JSONObject data = root.getJSONObject("data");
            if (data != null) {
                JSONArray serverInfoArray = data.getJSONArray("serverInfo");
                if (serverInfoArray != null) {
                    // isNull is true past the end of the array as well as for a null element. The
                    // loop therefore ends at the first null entry or after the last one.
                    for (int i = 0; !serverInfoArray.isNull(i); i++) {
                        JSONObject obj = serverInfoArray.getJSONObject(i);
                        String playerName = obj.getString("playerName");
                        String serverName = obj.getString("serverName");
                        LolAccount playerAccount = new LolAccount();
                        playerAccount.setPlayerName(playerName);
                        playerAccount.setServerName(serverName);
                        list.add(playerAccount);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void getPlayerDetail(String serverName, String playerName, p<String> listener) {
        if (!TextUtils.isEmpty(serverName)) {
            serverName = serverName.trim();
        }
        // Worked example of this cleanup: "  A B " trims to "A B", the first space is at index 1,
        // substring(1) gives " B", and the trim before encoding leaves "B". A name with no inner
        // space is kept whole.
        int num = serverName.indexOf(" ");
        if (num != -1) {
            serverName = serverName.substring(num);
        }
        try {
            // serverName is encoded before playerName. If encoding fails, the exception is only
            // printed, and any value not yet encoded goes into the URL as it is.
            serverName = URLEncoder.encode(serverName.trim(), "UTF-8");
            playerName = URLEncoder.encode(playerName, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = String.format(Locale.US, "%s?serverName=%s&playerName=%s",
                "http://games.example/playerDetail.php", serverName, playerName);
        // PlayerInfoListener relays the fetched page to the server. The caller's listener is
        // passed on to that second request instead of this one.
        e request = new e(url, new PlayerInfoListener(listener));
        request.e();
        NetworkManager.getRequestQueue().a(request);
    }

    /**
     * Returns null unless data.playerInfo parses completely. account is only set at the end, so a
     * JSON error anywhere, including inside the battle list, discards the whole result.
     */
    public static PlayerDetail parsePlayerDetail(String response) {
        PlayerDetail account = null;
        try {
            JSONObject root = new JSONObject(response);
            JSONObject data = root.getJSONObject("data");
            if (data != null) {
                JSONObject playerInfo = data.getJSONObject("playerInfo");
                if (playerInfo != null) {
                    PlayerDetail detail = new PlayerDetail();
                    String playerName = playerInfo.getString("name");
                    String headImage = playerInfo.getString("headImage");
                    int level = playerInfo.getInt("level");
                    int power = playerInfo.getInt("power");
                    detail.setName(playerName);
                    detail.setHeadImage(headImage);
                    detail.setLevel(level);
                    detail.setPower(power);
                    JSONArray battleInfos = playerInfo.getJSONArray("battleInfos");
                    List<BattleInfo> battleList = new ArrayList<BattleInfo>();
                    // Uses the same stop rule as parsePlayerList: the loop ends at the first null
                    // element or at the end of the array.
                    for (int i = 0; !battleInfos.isNull(i); i++) {
                        JSONObject battle = battleInfos.getJSONObject(i);
                        BattleInfo battleInfo = new BattleInfo();
                        String battleModel = battle.getString("battleModel");
                        double winRatio = battle.getDouble("winRatio");
                        int roundCount = battle.getInt("roundCount");
                        battleInfo.setBattleModel(battleModel);
                        battleInfo.setWinRatio(winRatio);
                        battleInfo.setRoundCount(roundCount);
                        battleList.add(battleInfo);
                    }
                    detail.setBattleInfos(battleList);
                    account = detail;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return account;
    }

    /**
     * Expects playerName and serverName at the top level of the response. Any exception while
     * parsing returns null.
     */
    public static LolAccount parsePlayerInfo(String response) {
        LolAccount account = null;
        try {
            JSONObject serverAccount = new JSONObject(response);
            String playerName = serverAccount.getString("playerName");
            String serverName = serverAccount.getString("serverName");
            account = new LolAccount();
            account.setPlayerName(playerName);
            account.setServerName(serverName);
        } catch (Exception e) {
            e.printStackTrace();
            account = null;
        }
        return account;
    }

    public static Request<?> uploadTheme(String author, String themeName, String authorContact, ThemeModel
            themeModel, final p<String>
            listener, final
    com.duowan.mobile.netroid.d.c
            retryPolicy) {
        ThemeModel resource = themeModel;
        // When themeModel or its stage model is missing, nothing is queued and null is returned.
        // Otherwise the method returns whatever the queue's a() returns for the request.
        if (resource == null) {
            return null;
        }

        StageModel stageModel = resource.getStageModel();
        if (stageModel == null) {
            return null;
        }

        Map<String, String> stringParams = new HashMap<String, String>();
        stringParams.put("themeID", resource.themeID);
        // The token is sent only for a logged-in session. deviceId and lang are always sent.
        if (AccountSession.getInstance().isLoggedIn()) {
            stringParams.put("tokenId", AccountManager.getInstance().getToken());
        }
        stringParams.put("deviceId", DeviceUtils.getDeviceId());
        stringParams.put("lang", getLanguage());

        // Tags
        StringBuilder builder = new StringBuilder();
        stringParams.put("tags", builder.toString());

        // ExtraInfo
        ThemeExtraInfo extraInfo = new ThemeExtraInfo();
        extraInfo.author = author;
        extraInfo.title = themeName;
        extraInfo.authorContact = authorContact;
        extraInfo.clientVersion = AppUtils.getVersionName();

        // Font Typeface Ids
        Set<Integer> ids = stageModel.getTypefaceIdsSet();
        // Copies the typeface ids into an int array in the set's iteration order. A null or empty
        // set leaves typefaceIds at its default.
        if (ids != null && !ids.isEmpty()) {
            int[] arr = new int[ids.size()];
            int i = 0;
            for (Integer id : ids) {
                arr[i] = id;
                i++;
            }
            extraInfo.typefaceIds = arr;
        }
        // MinVersion
        extraInfo.minVersion = stageModel.getMinVersion();

        // LolPlugin (widget type 134)
        extraInfo.hasLolPlugin = stageModel.hasType(134);

        // Extra
        stringParams.put("extra", new Gson().toJson(extraInfo));
        // The extra field above carries extraInfo as a Gson JSON string. parseThemePackage and
        // parseThemePackageList read that same form back into ThemeExtraInfo. The stage version is
        // sent as decimal text.
        stringParams.put("themeVersion", "" + stageModel.getVersion());

        Map<String, String> fileParams = new HashMap<String, String>();
        // Both local paths are derived from themeID. MultipartRequest types the "image" part as
        // image/jpeg and the "zipFile" part as generic binary, and reads both files into memory
        // when it is constructed.
        fileParams.put("zipFile", PathUtils.getThemeZipPath(resource.themeID));
        fileParams.put("image", PathUtils.getSnapshotPath(resource.themeID));
        String url = "http://server.example/resourcePackage/uploadTheme.do";

        MultipartRequest multipartRequest = new MultipartRequest(url, stringParams, fileParams, listener);
        multipartRequest.e();
        multipartRequest.a(retryPolicy);
        return NetworkManager.getRequestQueue().a(multipartRequest);
    }

    /**
     * Reads a single theme from data.theme. A missing or mistyped required field returns null. A
     * bad extra string only logs a warning and leaves the extra info unset. Unlike
     * parseThemePackageList, this method does not read the vip or lol flags.
     */
    public static ThemePackageModel parseThemePackage(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        try {
            JSONObject ret = jsonObject;
            JSONObject data = ret.getJSONObject("data");
            JSONObject priThemeObj = data.getJSONObject("theme");
            Gson gson = new Gson();
            ThemePackageModel themePackage = new ThemePackageModel();
            themePackage.setServerID(priThemeObj.getLong("id"));
            themePackage.setThemeID(priThemeObj.getString("themeId"));
            themePackage.setThumbUrl(priThemeObj.getString("thumbUrl"));
            themePackage.setSmallThumbUrl(priThemeObj.getString("smallThumbUrl"));
            themePackage.setDownloadUrl(priThemeObj.getString("downloadUrl"));
            themePackage.setSize(priThemeObj.getInt("size"));
            if (priThemeObj.has("extra")) {
                String extraString = priThemeObj.getString("extra");
                if (!TextUtils.isEmpty(extraString)) {
                    try {
                        ThemeExtraInfo extraInfo = gson.fromJson(extraString, ThemeExtraInfo.class);
                        themePackage.setExtraInfo(extraInfo);
                    } catch (Exception e) {
                        Logger.warn("theme extra parse fail:" + extraString);
                    }
                }
            }
            return themePackage;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static ArrayList<ThemePackageModel> parseThemePackageList(JSONObject jsonObject,
            ValueHolder<Long> OperateTime) {
        ArrayList<ThemePackageModel> tpList = new ArrayList<ThemePackageModel>();

        if (jsonObject == null) {
            return tpList;
        }

        try {
            JSONObject ret = jsonObject;
            JSONObject data = ret.getJSONObject("data");
            JSONArray priThemeList = data.getJSONArray("themeList");
            // optLong returns 0 when operationTime is absent. In that case a supplied holder
            // receives 0.
            long operationTime = data.optLong("operationTime");
            if (OperateTime != null) {
                OperateTime.value = operationTime;
            }

            Gson gson = new Gson();
            // An exception on any entry ends the loop through the outer catch. Themes added before
            // it are kept, and later ones are dropped.
            for (int i = 0; i < priThemeList.length(); i++) {
                ThemePackageModel themePackage = new ThemePackageModel();
                // A non-object entry makes this cast throw. The outer catch handles that like any
                // other failure.
                JSONObject priThemeObj = (JSONObject) priThemeList.get(i);
                themePackage.setServerID(priThemeObj.getLong("id"));
                themePackage.setThemeID(priThemeObj.getString("themeId"));
                themePackage.setThumbUrl(priThemeObj.getString("thumbUrl"));
                themePackage.setSmallThumbUrl(priThemeObj.getString("smallThumbUrl"));
                themePackage.setDownloadUrl(priThemeObj.getString("downloadUrl"));
                themePackage.setSize(priThemeObj.getInt("size"));
                // vip and lol default to false when absent. A present value that is neither a
                // boolean nor a boolean string throws, which ends the parse.
                boolean isVip = false;
                if (priThemeObj.has("vip")) {
                    isVip = priThemeObj.getBoolean("vip");
                }
                themePackage.setIsVip(isVip);
                boolean isLol = false;
                if (priThemeObj.has("lol")) {
                    isLol = priThemeObj.getBoolean("lol");
                }
                themePackage.setIsLol(isLol);

                // A failure in the inner Gson parse only logs a warning. The theme is still added,
                // without extra info.
                if (priThemeObj.has("extra")) {
                    String extraString = priThemeObj.getString("extra");
                    if (!TextUtils.isEmpty(extraString)) {
                        try {
                            ThemeExtraInfo extraInfo = gson.fromJson(extraString, ThemeExtraInfo.class);
                            themePackage.setExtraInfo(extraInfo);
                        } catch (Exception e) {
                            Logger.warn("theme extra parse fail:" + extraString);
                        }
                    }
                }
                tpList.add(themePackage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tpList;
    }

    public static ArrayList<FontModel> parseFontList(JSONObject jsonObject) {
        // Fonts come from the top-level data array, not a nested object. A failing entry stops the
        // loop and keeps the fonts parsed before it.
        ArrayList<FontModel> tpList = new ArrayList<FontModel>();

        if (jsonObject == null) {
            return tpList;
        }

        try {
            JSONObject ret = jsonObject;
            // only logs when operationTime is missing
            ret.getLong("operationTime");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject ret = jsonObject;
            JSONArray priThemeList = ret.getJSONArray("data");
            for (int i = 0; i < priThemeList.length(); i++) {
                FontModel fontModel = new FontModel();
                JSONObject priThemeObj = (JSONObject) priThemeList.get(i);
                fontModel.setId(priThemeObj.getInt("id"));
                fontModel.setName(priThemeObj.getString("name"));
                fontModel.setThumbUrl(priThemeObj.getString("thumbUrl"));
                fontModel.setDownloadUrl(priThemeObj.getString("downloadUrl"));
                fontModel.setSize(priThemeObj.getInt("size"));
                tpList.add(fontModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tpList;
    }

    public static ArrayList<StickyModel> parseStickyList(JSONObject jsonObject,
            ValueHolder<Integer> holder) {
        ArrayList<StickyModel> list = new ArrayList<StickyModel>();

        if (jsonObject == null) {
            return list;
        }

        try {
            // If operationTime is missing or not numeric, the throw skips the totalCount read and
            // holder keeps its old value. Otherwise holder gets totalCount, or 0 when that key is
            // absent.
            jsonObject.getLong("operationTime");
            holder.value = jsonObject.optInt("totalCount");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The sticker list is parsed whatever the outcome of the block above.
            JSONArray priOprList = jsonObject.getJSONArray("data");
            for (int i = 0; i < priOprList.length(); i++) {
                StickyModel model = new StickyModel();
                JSONObject priThemeObj = (JSONObject) priOprList.get(i);
                model.setId(priThemeObj.getInt("id"));
                model.setImageUrl(priThemeObj.getString("imageUrl"));
                list.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static AdModel parseAdModel(JSONObject jsonObject) {
        try {
            // bannerType values 1 to 5 select the five sub-parsers. Any other type, a missing
            // bannerType or bannerInfo, or a failed channel or version check makes the method
            // return null. The sub-parsers catch their own errors, so a broken bannerInfo can
            // still yield a model with some fields unset.
            int adType = jsonObject.getInt("bannerType");
            JSONObject adInfo = jsonObject.getJSONObject("bannerInfo");
            AdModel model = null;
            switch (adType) {
                case 1:
                    model = parseThemeTopicAd(adInfo);
                    break;
                case 2:
                    model = parseAppAd(adInfo);
                    break;
                case 3:
                    model = parseActivityAd(adInfo);
                    break;
                case 4:
                    model = parseWallpaperAd(adInfo);
                    break;
                case 5:
                    model = parseCourseAd(adInfo);
                    break;
            }
            if (model != null) {
                model.setAdType(adType);
                model.setAdImageUrl(jsonObject.getString("bannerImageUrl"));
                model.setAdName(jsonObject.getString("bannerName"));
                model.setAdId(jsonObject.getInt("bannerId"));

                // If the model's channel array is null or empty, every build is accepted.
                // Otherwise this build's channelname string resource must equal one entry exactly.
                // For example, with entries a and b, channel b passes and channel c drops the
                // banner.
                boolean channelOk = true;
                if (jsonObject.has("channelList")) {
                    String channels = jsonObject.optString("channelList", "");
                    model.setChannelList(channels);
                    String[] channelArray = model.getChannelList();
                    if (channelArray == null || channelArray.length == 0) {
                        channelOk = true;
                    } else {
                        String channelName = OnlyApplication.getInstance().getString(R.string.channelname);
                        channelOk = false;
                        for (String channel : channelArray) {
                            if (channelName.equals(channel)) {
                                channelOk = true;
                                break;
                            }
                        }
                    }
                }


                boolean versionOk = true;
                if (jsonObject.has("versionList")) {
                    String versions = jsonObject.optString("versionList", "");
                    model.setVersionList(versions);
                    String[] versionArray = model.getVersionList();
                    String versionName = AppUtils.getVersionName();
                    // An empty version list or an empty version name accepts the banner. Otherwise
                    // AppUtils.getVersionName() must match one entry exactly.
                    if (versionArray == null || versionArray.length == 0 || TextUtils.isEmpty
                            (versionName)) {
                        versionOk = true;
                    } else {
                        versionOk = false;
                        for (String version : versionArray) {
                            if (versionName.equals(version)) {
                                versionOk = true;
                                break;
                            }
                        }
                    }
                }
                // Both checks must pass. A missing channelList or versionList key counts as a
                // pass.
                if (channelOk && versionOk) {
                    return model;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static ArrayList<AdModel> parseAdList(JSONObject jsonObject) {
        // Entries that parseAdModel rejects are skipped. A JSON error on the array or on an entry
        // ends the loop, and the ads added so far are kept. A null jsonObject also ends in an
        // empty list through the catch.
        ArrayList<AdModel> list = new ArrayList<AdModel>();
        try {
            JSONArray priOprList = jsonObject.getJSONArray("data");
            for (int i = 0; i < priOprList.length(); i++) {
                JSONObject priThemeObj = priOprList.getJSONObject(i);
                AdModel adModel = parseAdModel(priThemeObj);
                if (adModel != null) {
                    list.add(adModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private static ThemeTopicAdModel parseThemeTopicAd(JSONObject jsonObject) {
        ThemeTopicAdModel model = new ThemeTopicAdModel();

        try {
            model.setThemeTopicType(jsonObject.getInt("topicType"));
            model.setThemeTopicName(jsonObject.getString("topicName"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    private static AppAdModel parseAppAd(JSONObject jsonObject) {
        AppAdModel model = new AppAdModel();

        try {
            // For this ad type, the app fields sit one level deeper, under appInfo.
            JSONObject appInfoObj = jsonObject.getJSONObject("appInfo");
            model.setAppModel(parseAppModel(appInfoObj));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    private static ActivityAdModel parseActivityAd(JSONObject jsonObject) {
        ActivityAdModel model = new ActivityAdModel();
        try {
            model.setActivityUrl(jsonObject.getString("activityUrl"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    private static WallpaperModel parseWallpaperAd(JSONObject jsonObject) {
        WallpaperModel model = new WallpaperModel();
        // Fields are set in order, so a missing url also leaves the date unset. The model is
        // returned either way.
        try {
            model.setUrl(jsonObject.getString("url"));
            model.setDate(jsonObject.getLong("createTime"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    private static CourseModel parseCourseAd(JSONObject jsonObject) {
        CourseModel model = new CourseModel();
        try {
            model.setUrl(jsonObject.getString("url"));
            model.setDate(jsonObject.getLong("createTime"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    private static AppModel parseAppModel(JSONObject appInfoObj) {
        AppModel model = new AppModel();
        // Fields are read in order, and the first one that is missing or mistyped ends the parse.
        // That field and every later one, including the snapshots, stay unset, but the partly
        // filled model is still returned.
        try {
            model.setAppName(appInfoObj.getString("appName"));
            model.setPackageName(appInfoObj.getString("packageName"));
            model.setAppIconUrl(appInfoObj.getString("appIconUrl"));
            model.setAppDownloadUrl(appInfoObj.getString("appDownloadUrl"));
            model.setAppSize(appInfoObj.getInt("appSize"));
            model.setAppSimpleDesp(appInfoObj.getString("appSimpleDesp"));
            model.setAppDesp(appInfoObj.getString("appDesp"));
            model.setAppTypeCode(appInfoObj.getInt("appType"));

            // appBgImgUrl is the only optional field here. An absent key or a JSON null skips it
            // instead of ending the parse.
            if (appInfoObj.has("appBgImgUrl") && !appInfoObj.isNull("appBgImgUrl")) {
                model.setAppBgImage(appInfoObj.getString("appBgImgUrl"));
            }

            ArrayList<String> snapShots = new ArrayList<String>();
            JSONArray snapShotArr = appInfoObj.getJSONArray("appSnapShot");
            for (int i = 0; i < snapShotArr.length(); i++) {
                snapShots.add(snapShotArr.getString(i));
            }
            model.setAppSnapshots(snapShots);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    public static ArrayList<AppModel> parseAppList(JSONObject jsonObject) {
        ArrayList<AppModel> list = new ArrayList<AppModel>();
        try {
            // Unlike parseAdList, this method adds every parsed app, even a partly filled one,
            // because parseAppModel never returns null.
            JSONArray priOprList = jsonObject.getJSONArray("data");
            for (int i = 0; i < priOprList.length(); i++) {
                JSONObject appObj = priOprList.getJSONObject(i);
                AppModel app = parseAppModel(appObj);
                list.add(app);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    //主题分类
    public static ArrayList<ThemeTypeModel> parseThemeTypeList(JSONObject jsonObject) {
        // A bad entry stops the loop and keeps the types parsed before it. visible is the only
        // optional field, and it defaults to true.
        ArrayList<ThemeTypeModel> list = new ArrayList<ThemeTypeModel>();

        try {
            JSONArray typeArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < typeArray.length(); i++) {
                JSONObject typeObj = typeArray.getJSONObject(i);
                ThemeTypeModel model = new ThemeTypeModel();
                model.setTypeCode(typeObj.getInt("type"));
                model.setTypeIconUrl(typeObj.getString("iconUrl"));
                model.setTypeName(typeObj.getString("name"));
                model.setVisible(typeObj.optBoolean("visible", true));
                list.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    public static ArrayList<ThemeTagModel> parseThemeTagList(JSONObject jsonObject) {
        ArrayList<ThemeTagModel> list = new ArrayList<ThemeTagModel>();
        try {
            // Tags are nested under data.tagList, unlike the top-level data arrays of the font,
            // app and type lists. Tags parsed before an error are kept.
            JSONArray priArray = jsonObject.getJSONObject("data").getJSONArray("tagList");
            for (int i = 0; i < priArray.length(); i++) {
                JSONObject priObj = priArray.getJSONObject(i);
                ThemeTagModel model = new ThemeTagModel();
                model.setTagId(priObj.getInt("tagId"));
                model.setTagName(priObj.getString("tagName"));
                list.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
