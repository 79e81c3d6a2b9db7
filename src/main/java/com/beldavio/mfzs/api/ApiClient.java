/*
 * Wraps the app's server API in one shared client. Each public method builds a list of name/value
 * parameters whose "m" entry names the server operation, sends it as GET or POST through the
 * inherited request method, and returns model objects, raw JSON or the raw body string. Photo,
 * voice, post and topic uploads instead build multipart entities with newEntity and send them with
 * execute. Most replies are read from a top-level "data" object, and where "result" is checked,
 * "1" means success. Methods that catch errors either wrap them in RequestException or pass a
 * JSONException on, often through sneakyThrow, so checked exceptions can leave methods that don't
 * declare them.
 */
package com.beldavio.mfzs.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.beldavio.mfzs.AppSettings;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.chat.ChatMessage;
import com.beldavio.mfzs.model.AdsConfig;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.BoardEntry;
import com.beldavio.mfzs.model.BoardRank;
import com.beldavio.mfzs.model.Conversation;
import com.beldavio.mfzs.model.ExpressionItem;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.model.FriendListResult;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.model.JokeItem;
import com.beldavio.mfzs.model.LinkCard;
import com.beldavio.mfzs.model.NewsItem;
import com.beldavio.mfzs.model.PostInfo;
import com.beldavio.mfzs.model.ReleaseInfo;
import com.beldavio.mfzs.model.ScoreTips;
import com.beldavio.mfzs.model.TaggedList;
import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.model.VoiceJokeItem;
import com.beldavio.mfzs.model.VoiceRecord;
import com.beldavio.mfzs.fragment.jiajia.ExpressionFragment;
import com.beldavio.mfzs.fragment.jiajia.JokeFragment;
import com.beldavio.mfzs.fragment.jiajia.VoiceJokeFragment;
import com.beldavio.mfzs.utils.CryptUtils;
import com.beldavio.mfzs.utils.DeviceUtils;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.NotifierItem;
import com.beldavio.mfzs.utils.PackageUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ResponseChecker, which supplies context, request, execute, newEntity and addParam; the
 * one field declared here is the shared instance.
 */
public class ApiClient extends ResponseChecker {
    /**
     * Created lazily by getInstance and kept in a static field, so every caller in the process
     * shares the same client.
     */
    private static ApiClient instance;

    /**
     * Private, so the only way to get a client is getInstance; the assigned context field is
     * inherited from ResponseChecker.
     */
    private ApiClient(Context context) {
        this.context = context;
    }

    /**
     * Creates the client on the first call and returns the cached one after that. The context
     * argument is used only on that first call and later ones ignore it. The application context
     * is stored, so the shared static instance is tied to the application's lifetime and not to
     * the component that first asked for it.
     */
    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Sends a GET to the friends operation with the given act code and returns the raw body.
     * queryFriends passes act 9 with a search key. getUserDetail passes its action id and no key,
     * so no key parameter is added.
     */
    private String buildFriendsRequest(String act, String key) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("m", "friends"));
        params.add(new BasicNameValuePair("act", act));
        if (!TextUtils.isEmpty(null)) {
            params.add(new BasicNameValuePair("fid", null));
        }
        // The key is added only when non-empty; null and "" both leave it out of the query.
        if (!TextUtils.isEmpty(key)) {
            params.add(new BasicNameValuePair("key", key));
        }
        return super.request(params, "GET");
    }

    /**
     * Sends every profile field under the given act code even when a value is null, and returns
     * the raw body. getProfile and submitResult both call it and differ only in how they read the
     * reply.
     */
    private String buildProfileRequest(String act, String fid, String nickname, String avatarUrl, String signature, String bgImg) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("m", "profile"));
        params.add(new BasicNameValuePair("act", act));
        params.add(new BasicNameValuePair("fid", fid));
        params.add(new BasicNameValuePair("nickname", nickname));
        params.add(new BasicNameValuePair("avatar_url", avatarUrl));
        params.add(new BasicNameValuePair("signature", signature));
        params.add(new BasicNameValuePair("bg_img", bgImg));
        return super.request(params, "GET");
    }

    /**
     * Uploads one image as a multipart trans request with trans_type 2 and returns the serial
     * number found at data.trans.sn. A reply without data or trans throws NullPointerException
     * from here. sendPost and publishTopic catch that together with JSON and request errors and
     * stop publishing.
     */
    private String uploadPhoto(String photoPath) throws RequestException, JSONException {
        try {
            ProgressHttpEntity entity = newEntity(context, null);
            entity.addPart("m", new StringBody("trans"));
            entity.addPart("act", new StringBody("1"));
            entity.addPart("trans_type", new StringBody("2"));
            entity.addPart("photo", new FileBody(new File(photoPath)));
            String rspBody = execute(entity);
            JSONObject root = new JSONObject(rspBody);
            JSONObject data = root.optJSONObject("data");
            JSONObject transObject = data.optJSONObject("trans");
            // optString returns an empty string when sn is absent. The callers test the result
            // with TextUtils.isEmpty and treat that as a failed upload.
            return transObject.optString("sn");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new RequestException(e);
        }
    }

    /**
     * Logs in with a token, type, expiry and open id from an outside provider. Returns the account
     * parsed from data.login when result is "1". Otherwise returns an account with status -99 and
     * the server's message when data.error.msg is non-empty, and null when it is not. Any
     * exception, including a NullPointerException from a reply with no data object, is rethrown
     * unchecked as RequestException.
     */
    public final UserAccount loginThirdParty(UserAccount user) {
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "login_3rd"));
            params.add(new BasicNameValuePair("access_token", user.token));
            params.add(new BasicNameValuePair("ptype", user.ptype));
            params.add(new BasicNameValuePair("expire_time", user.expireTime));
            params.add(new BasicNameValuePair("openid", user.openId));
            // udetail is added only when the extra user detail is non-empty, so no empty value is
            // ever sent for it.
            if (!TextUtils.isEmpty(user.changbaUserInfo)) {
                params.add(new BasicNameValuePair("udetail", user.changbaUserInfo));
            }
            String rspBody = super.request(params, "GET");
            // The body is parsed into a JSONObject twice, once to read result and once to read
            // data. Both reads see the same text.
            String result = new JSONObject(rspBody).optString("result");
            JSONObject data = new JSONObject(rspBody).optJSONObject("data");
            UserAccount accountInfo = null;
            if (result != null && result.equals("1")) {
                accountInfo = UserAccount.fromJson(data.optJSONObject("login"));
            } else {
                JSONObject error = data.optJSONObject("error");
                if (error != null && !TextUtils.isEmpty(error.optString("msg"))) {
                    accountInfo = new UserAccount();
                    // Status -99 marks an account built from an error reply and not from login
                    // data, and message carries the server's text. A caller can check status
                    // before using the other fields.
                    accountInfo.status = -99;
                    accountInfo.message = error.optString("msg");
                }
            }
            return accountInfo;
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }
    }

    /**
     * When auto is exactly "1", only the auto flag is sent and the email and password are left
     * out. Any other value, null included, sends the credentials, plus coopwd when
     * AppConfig.coopwdEnabled is set. The reply is read exactly as in loginThirdParty: a parsed
     * account, a -99 error account, or null.
     */
    public final UserAccount login(UserAccount user, String auto) {
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "login"));
            // TextUtils.isEmpty runs first so a null auto reaches equals only after the null
            // check, and the credential branch is taken.
            if (!TextUtils.isEmpty(auto) && auto.equals("1")) {
                params.add(new BasicNameValuePair("auto", "1"));
            } else {
                params.add(new BasicNameValuePair("email", user.email));
                params.add(new BasicNameValuePair("password", user.passwd));
                if (AppConfig.coopwdEnabled) {
                    params.add(new BasicNameValuePair("coopwd", user.coopwd));
                }
            }
            String rspBody = super.request(params, "GET");
            String result = new JSONObject(rspBody).optString("result");
            JSONObject data = new JSONObject(rspBody).optJSONObject("data");
            UserAccount accountInfo = null;
            if (result != null && result.equals("1")) {
                accountInfo = UserAccount.fromJson(data.optJSONObject("login"));
            } else {
                JSONObject error = data.optJSONObject("error");
                if (error != null && !TextUtils.isEmpty(error.optString("msg"))) {
                    accountInfo = new UserAccount();
                    accountInfo.status = -99;
                    accountInfo.message = error.optString("msg");
                }
            }
            return accountInfo;
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }
    }

    /**
     * Fetches one page of ten ranked users of the given type. The data.message object becomes the
     * list's head entry through setFirst. Each element of data.users that BoardEntry.fromJson
     * turns into a non-null entry is appended in order. A reply without data or users throws
     * inside the try and is rethrown as RequestException, so the server must always send both.
     */
    public final TaggedList getChangbaFans(int type, int page, String fids, String fidsTime) {
        TaggedList taggedList;
        JSONObject data;
        JSONArray posts;
        try {
            taggedList = new TaggedList();

            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "changba_fans"));
            params.add(new BasicNameValuePair("type", String.valueOf(type)));
            params.add(new BasicNameValuePair("p", String.valueOf(page)));
            // The page size is fixed at ten, as in every paged call in this class except
            // getMyGroups and getGroupList, which take a count.
            params.add(new BasicNameValuePair("pagesize", "10"));
            params.add(new BasicNameValuePair("fids", fids));
            params.add(new BasicNameValuePair("fids_time", fidsTime));

            String rspBody = super.request(params, "GET");
            data = new JSONObject(rspBody).optJSONObject("data");
            taggedList.setFirst(BoardRank.fromJson(data.optJSONObject("message")));
            posts = data.optJSONArray("users");
            for (int i = 0; i < posts.length(); i++) {
                BoardEntry entry = BoardEntry.fromJson(posts.optJSONObject(i));
                if (entry != null) {
                    taggedList.add(entry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }

        return taggedList;
    }

    /**
     * Reads the same reply shape as getChangbaFans, with data.message as the head and data.users
     * as the entries, but sends no type. refresh_time is sent only when non-empty. fids and
     * fidsTime are sent as given, even when null.
     */
    public final TaggedList getChangbaMirror(String refreshTime, int page, String fids, String fidsTime) {
        TaggedList taggedList;
        try {
            JSONObject data;
            taggedList = new TaggedList();

            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "changba_morror"));
            params.add(new BasicNameValuePair("p", String.valueOf(page)));
            params.add(new BasicNameValuePair("pagesize", "10"));
            params.add(new BasicNameValuePair("fids", fids));
            params.add(new BasicNameValuePair("fids_time", fidsTime));
            if (!TextUtils.isEmpty(refreshTime)) {
                params.add(new BasicNameValuePair("refresh_time", refreshTime));
            }

            String rspBody = super.request(params, "GET");
            data = new JSONObject(rspBody).optJSONObject("data");
            // The head is set even when BoardRank.fromJson has nothing to parse; whatever it
            // returns, null included, becomes the first element.
            BoardRank boardRank = BoardRank.fromJson(data.optJSONObject("message"));
            taggedList.setFirst(boardRank);
            JSONArray posts = data.optJSONArray("users");
            for (int i = 0; i < posts.length(); i++) {
                BoardEntry entry = BoardEntry.fromJson(posts.optJSONObject(i));
                if (entry != null) {
                    taggedList.add(entry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }

        return taggedList;
    }

    /**
     * Reports a share of the given type and returns the score tips parsed from data.user. Unlike
     * most readers in this class, it returns null when data or user is missing instead of failing.
     * Errors from the request or from parsing are rethrown as RequestException.
     */
    public final ScoreTips shareThirdParty(String shareType, String appId, String gid, String ptype) {
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "share_3rd"));
            params.add(new BasicNameValuePair("share_type", shareType));
            params.add(new BasicNameValuePair("ptype", ptype));
            params.add(new BasicNameValuePair("appid", appId));
            params.add(new BasicNameValuePair("gid", gid));
            String rspBody = super.request(params, "GET");
            JSONObject data = new JSONObject(rspBody).optJSONObject("data");
            ScoreTips tips = null;
            if (data != null) {
                JSONObject user = data.optJSONObject("user");
                if (user != null) {
                    tips = ScoreTips.fromJson(user);
                }
            }
            return tips;
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }
    }

    /**
     * Publishes a post or a reply in two phases. First, each photo that has no serial number yet
     * is uploaded through uploadPhoto. Then the text, optional voice clip and collected serial
     * numbers are sent as one multipart request. Returns the server's copy of the post marked
     * sent. If any upload fails, the caller's post is returned unsent.
     */
    public final Conversation sendPost(Conversation post) throws RequestException {
        try {
            // photos maps a local file path to its serial number, and an empty value means not
            // uploaded yet. Each finished upload writes its sn back into the map, so a retry after
            // a partial failure skips the photos already sent.
            if (post.photos != null && !post.photos.isEmpty()) {
                // Replacing the value of a key that already exists is not a structural change to
                // the map, so calling put inside this keySet loop does not disturb the iteration.
                for (String photo : post.photos.keySet()) {
                    if (TextUtils.isEmpty(post.photos.get(photo))) {
                        String sn;
                        try {
                            sn = uploadPhoto(photo);
                            // An empty sn or a thrown upload ends the whole call early. The post
                            // comes back with sent unchanged and nothing published, but photos
                            // uploaded before the failure keep their sn.
                            if (TextUtils.isEmpty(sn)) {
                                return post;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return post;
                        }
                        post.photos.put(photo, sn);
                    }
                }
            }

            // No progress listener is passed here, unlike createTransRequest.
            ProgressHttpEntity entity = newEntity(context, null);
            entity.addPart("act", new StringBody("1"));
            // A post id means this is a reply to a post, otherwise a new post in the topic
            if (!TextUtils.isEmpty(post.postId)) {
                entity.addPart("m", new StringBody("reply"));
                entity.addPart("tid", new StringBody(post.topicId));
                entity.addPart("postid", new StringBody(post.postId));
            } else if (!TextUtils.isEmpty(post.topicId)) {
                entity.addPart("m", new StringBody("post"));
                entity.addPart("tid", new StringBody(post.topicId));
            }
            if (!TextUtils.isEmpty(post.content)) {
                // The content is encoded as UTF-8 explicitly. The other string parts use
                // StringBody's default charset, which is fine for ids and numbers.
                entity.addPart("content", new StringBody(post.content, Charset.forName("UTF-8")));
            }
            if (!TextUtils.isEmpty(post.voicePath)) {
                // The duration is sent only together with a voice file and is never sent alone.
                entity.addPart("duration", new StringBody(String.valueOf(post.voiceDuration)));
                entity.addPart("voice", new FileBody(new File(post.voicePath)));
            }
            // getSn is called only after the upload loop has stored every new serial number in
            // photos.
            String sn = post.getSn();
            if (!TextUtils.isEmpty(sn)) {
                entity.addPart("sn", new StringBody(sn));
            }

            String rspBody = execute(entity);

            // getJSONObject throws instead of returning null when data is missing, and the catch
            // below turns that into RequestException.
            JSONObject data = new JSONObject(rspBody).getJSONObject("data");
            if (data != null) {
                // The local voice path is saved first, because the object parsed from the reply
                // replaces post and would otherwise lose it.
                String voicePath = post.voicePath;
                JSONObject postNode = data.optJSONObject("post");
                if (postNode != null) {
                    // A new post comes back nested as data.post.post.
                    post = Conversation.fromJson(postNode.optJSONObject("post"));
                }
                JSONObject replyNode = data.optJSONObject("reply");
                if (replyNode != null) {
                    // A reply comes back as data.reply.reply. If both nodes are present, the reply
                    // wins because it is read last.
                    post = Conversation.fromJson(replyNode.optJSONObject("reply"));
                }
                // When neither node is present, post is still the caller's object and the saved
                // path is simply put back.
                post.voicePath = voicePath;
            }
            // sent is set on whichever object is returned, the parsed copy or the caller's
            // original.
            post.sent = true;
            return post;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RequestException(e);
        }
    }

    /**
     * Follows the same two-phase flow as sendPost. Files without a serial number are uploaded
     * through uploadPhoto and given their sn, and a failed upload returns the topic unsent. Then
     * the topic is sent as a multipart request under the topic operation with act 1. Returns the
     * server's parsed topic, or the caller's topic when the reply has no topic node, marked sent
     * in both cases.
     */
    public final Topic publishTopic(Topic topic) throws RequestException {
        ProgressHttpEntity entity;
        try {
            if (topic.files != null && !topic.files.isEmpty()) {
                for (String file : topic.files.keySet()) {
                    if (TextUtils.isEmpty(topic.files.get(file))) {
                        String sn;
                        try {
                            sn = uploadPhoto(file);
                            // Each file is logged before its result is checked, so the log shows
                            // an attempt even for uploads that fail.
                            LogUtils.log(ApiClient.class.getSimpleName(), "updload file:" + file);
                            if (TextUtils.isEmpty(sn)) {
                                return topic;
                            }
                        } catch (Exception e) {
                            LogUtils.log(ApiClient.class.getSimpleName(), "error file:" + file);
                            e.printStackTrace();
                            return topic;
                        }
                        LogUtils.log(ApiClient.class.getSimpleName(), "success file:" + file);
                        topic.files.put(file, sn);
                    }
                }
            }

            entity = newEntity(context, null);
            entity.addPart("m", new StringBody("topic"));
            entity.addPart("act", new StringBody("1"));
            entity.addPart("appid", new StringBody(topic.appId));
            // The package name goes through PackageUtils.encode here, as it does for every pkg
            // parameter in this class except those in getAppInfo, getSingleApp and
            // getAppActivities, which send it as given.
            entity.addPart("pkg", new StringBody(PackageUtils.encode(topic.pkg)));
            // The title is always sent, in UTF-8, while content and voice are added only when
            // present.
            entity.addPart("title", new StringBody(topic.title, Charset.forName("UTF-8")));
            if (!TextUtils.isEmpty(topic.content)) {
                entity.addPart("content", new StringBody(topic.content, Charset.forName("UTF-8")));
            }
            if (!TextUtils.isEmpty(topic.voicePath)) {
                entity.addPart("duration", new StringBody(String.valueOf(topic.voiceDuration)));
                entity.addPart("voice", new FileBody(new File(topic.voicePath)));
            }

            // getSn is read after all uploads have stored their serial numbers in files.
            String sn = topic.getSn();
            if (!TextUtils.isEmpty(sn)) {
                entity.addPart("sn", new StringBody(sn));
            }

            String rspBody = execute(entity);

            JSONObject root = new JSONObject(rspBody);
            JSONObject data = root.getJSONObject("data");
            if (data != null) {
                JSONObject topic_node = data.optJSONObject("topic");
                if (topic_node != null) {
                    // The topic is replaced only when the reply carries a topic node, and the
                    // local voice path is kept across the swap.
                    String voicePath = topic.voicePath;
                    topic = Topic.fromJson(topic_node.optJSONObject("topic"));
                    topic.voicePath = voicePath;
                }
            }
            // If data had no topic node, the caller's own topic is marked sent and returned.
            topic.sent = true;
            return topic;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RequestException(e);
        }
    }

    /**
     * Sends the profile request with opt as its act code and returns the FriendItem parsed from
     * data.profile. Returns null when the reply has no data object; a missing profile object is
     * passed to FriendItem.fromJson as null. All failures become the declared RequestException.
     */
    public final FriendItem getProfile(String opt, String fid, String nickname, String avatarUrl, String signature, String bgImg) throws RequestException {
        String rspBody;
        JSONObject data;
        try {
            rspBody = buildProfileRequest(opt, fid, nickname, avatarUrl, signature, bgImg);
            data = new JSONObject(rspBody);
            JSONObject profileObj = data.optJSONObject("data");
            if (profileObj == null) {
                return null;
            }
            profileObj = profileObj.optJSONObject("profile");
            return FriendItem.fromJson(profileObj);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RequestException(e);
        }
    }

    /**
     * Builds the multipart upload for a chat attachment but does not send it; the caller executes
     * the returned entity. The listener goes to newEntity. The message id is sent as transid so
     * the reply can be matched to the message.
     */
    public final ProgressHttpEntity createTransRequest(ChatMessage chatMessage, ProgressListener listener) throws RequestException {
        try {
            ProgressHttpEntity entity = newEntity(context, listener);
            entity.addPart("m", new StringBody("trans"));
            entity.addPart("act", new StringBody("1"));
            entity.addPart("transid", new StringBody(chatMessage.getMsgId()));
            File file = new File(Uri.parse(chatMessage.urlLocal).getPath());
            // message type 2 is an image, 4 a voice clip
            if (chatMessage.type == 2) {
                entity.addPart("trans_type", new StringBody("2"));
                entity.addPart("photo", new FileBody(file));
            } else if (chatMessage.type == 4) {
                entity.addPart("trans_type", new StringBody("1"));
                entity.addPart("duration", new StringBody(String.valueOf(chatMessage.duration)));
                entity.addPart("voice", new FileBody(file));
            }
            return entity;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new RequestException(e);
        }
    }

    /**
     * Builds an unsent voice upload with trans_type 1, like the voice branch of
     * createTransRequest. It also carries the record's id and its content under the part name held
     * in AppConfig.voiceKey. No progress listener is attached, and the caller executes the entity.
     */
    public final ProgressHttpEntity createVoiceTransRequest(VoiceRecord voiceRecord) throws RequestException {
        try {
            ProgressHttpEntity entity = newEntity(context, null);
            entity.addPart("m", new StringBody("trans"));
            entity.addPart("act", new StringBody("1"));
            entity.addPart("trans_type", new StringBody("1"));
            entity.addPart("duration", new StringBody(String.valueOf(voiceRecord.duration)));
            entity.addPart("voice", new FileBody(new File(voiceRecord.filePath)));
            entity.addPart(AppConfig.voiceKey, new StringBody(voiceRecord.content));
            entity.addPart("id", new StringBody(voiceRecord.id));
            return entity;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new RequestException(e);
        }
    }

    /**
     * Returns the raw body for an app detail request. appid and the encoded pkg are each sent only
     * when non-empty, so an app known only by one of them still produces a request with that one
     * field.
     */
    public final String getAppDetail(AppInfo app) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("m", "app_detail"));
        if (!TextUtils.isEmpty(app.appId)) {
            params.add(new BasicNameValuePair("appid", app.appId));
        }
        if (!TextUtils.isEmpty(app.pkg)) {
            params.add(new BasicNameValuePair("pkg", PackageUtils.encode(app.pkg)));
        }
        return super.request(params, "GET");
    }

    /**
     * Sends a friend action and returns data.success and data.msg joined by "@", so success "1"
     * and msg "ok" give "1@ok". Returns null when the reply has no data. A missing key adds an
     * empty string, so a data object with neither key gives "@".
     */
    public final String requestFriend(String friendId, String action) {
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "friends"));
            params.add(new BasicNameValuePair("act", action));
            params.add(new BasicNameValuePair("fid", friendId));
            String rspBody = super.request(params, "GET");
            JSONObject data = new JSONObject(rspBody).optJSONObject("data");
            String code = null;
            if (data != null) {
                code = data.optString("success") + "@" + data.optString("msg");
            }
            return code;
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }
    }

    /**
     * Builds one flat list for a sectioned view. Rows from PostInfo.create(2, label) head the
     * sections, and one PostInfo.create(3, text) row holds a local message when the first section
     * is empty. For example, 2 gifts and no hot items give [heading, g1, g2]. No gifts and 3 hot
     * items give [heading, message row, hot heading, h1, h2, h3].
     */
    public final ArrayList getGiftList(int page) {
        JSONObject data;
        JSONArray playings, others;
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("m", "gifts"));
        params.add(new BasicNameValuePair("act", "4"));
        params.add(new BasicNameValuePair("p", String.valueOf(page)));
        params.add(new BasicNameValuePair("pagesize", "10"));
        ArrayList<PostInfo> postInfos = new ArrayList<PostInfo>();
        try {
            String rspBody = super.request(params, "GET");
            data = new JSONObject(rspBody).optJSONObject("data");
            // The first heading is always added, even when playing_label is missing, in which case
            // optString gives an empty label.
            postInfos.add(PostInfo.create(2, data.optString("playing_label")));
            playings = data.optJSONArray("gift");
            if (playings != null && playings.length() > 0) {
                for (int i = 0; i < playings.length(); i++) {
                    PostInfo postInfo = PostInfo.fromJson(playings.optJSONObject(i));
                    if (postInfo != null) {
                        postInfos.add(postInfo);
                    }
                }
            } else {
                postInfos.add(PostInfo.create(3, context.getString(R.string.noYourPlayingGameGiftBag)));
            }

            // The second section, including its heading, is added only when the hot array has
            // items.
            others = data.optJSONArray("hot");
            if (others != null && others.length() > 0) {
                postInfos.add(PostInfo.create(2, data.optString("hot_label")));
                for (int i = 0; i < others.length(); i++) {
                    PostInfo appInfo = PostInfo.fromJson(others.optJSONObject(i));
                    if (appInfo != null) {
                        postInfos.add(appInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }

        return postInfos;
    }

    /**
     * flag 0 lists users of an app from data.atten_users, and flag 1 lists members of a group from
     * the top-level data array. Any other flag sends neither m nor an id, parses nothing and
     * returns an empty list. The argument that flag does not select is never read, so it may be
     * null.
     */
    public final ArrayList getUserList(int flag, AppInfo appInfo, GroupInfo groupInfo, int page) {
        ArrayList<FriendItem> users = new ArrayList<FriendItem>();
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("act", "0"));
            if (flag == 0) {
                params.add(new BasicNameValuePair("appid", appInfo.appId));
                params.add(new BasicNameValuePair("m", "app_users"));
            } else if (flag == 1) {
                params.add(new BasicNameValuePair("gid", groupInfo.groupId));
                params.add(new BasicNameValuePair("m", "group_user"));
            }
            params.add(new BasicNameValuePair("p", String.valueOf(page)));
            params.add(new BasicNameValuePair("pagesize", "10"));
            String rspBody = super.request(params, "GET");
            JSONArray items = null;
            JSONObject data = new JSONObject(rspBody);
            if (flag == 0) {
                // For flag 0, a reply without a data object throws NullPointerException, which is
                // rethrown as RequestException.
                items = data.optJSONObject("data").optJSONArray("atten_users");
            } else if (flag == 1) {
                items = data.optJSONArray("data");
            }
            if (items != null && items.length() > 0) {
                for (int i = 0; i < items.length(); i++) {
                    FriendItem user = FriendItem.fromJson(items.optJSONObject(i));
                    if (user != null) {
                        users.add(user);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }
        return users;
    }

    /**
     * app may be null, in which case only m, act and paging are sent, as also happens when app has
     * neither id nor package. Returns PostInfo rows from data.gift with no heading or message
     * rows, unlike getGiftList. A reply without data fails as RequestException.
     */
    public final ArrayList getAppGifts(AppInfo app, int page) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("m", "gifts"));
        params.add(new BasicNameValuePair("act", "0"));
        if (app != null && !TextUtils.isEmpty(app.appId)) {
            params.add(new BasicNameValuePair("appid", app.appId));
        }

        if (app != null && !TextUtils.isEmpty(app.pkg)) {
            params.add(new BasicNameValuePair("pkg", PackageUtils.encode(app.pkg)));
        }

        params.add(new BasicNameValuePair("p", String.valueOf(page)));
        params.add(new BasicNameValuePair("pagesize", "10"));
        ArrayList<PostInfo> postInfos = new ArrayList<PostInfo>();
        try {
            String rspBody = super.request(params, "GET");
            JSONObject data = new JSONObject(rspBody).optJSONObject("data");
            JSONArray hots = data.optJSONArray("gift");
            if (hots != null && hots.length() > 0) {
                for (int i = 0; i < hots.length(); i++) {
                    PostInfo postInfo = PostInfo.fromJson(hots.optJSONObject(i));
                    if (postInfo != null) {
                        postInfos.add(postInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }
        return postInfos;
    }

    /**
     * Besides returning the page's items from data.emoji, this writes data.tips into the static
     * VoiceJokeFragment.tips. The tips of the page loaded last are what the fragment sees. The
     * tips are written before the items are parsed, so they change even if parsing later fails.
     */
    public final ArrayList getVoiceJokes(String emojiType, int page) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("m", "jj_voice"));
        params.add(new BasicNameValuePair("category", emojiType));
        params.add(new BasicNameValuePair("p", String.valueOf(page)));
        params.add(new BasicNameValuePair("pagesize", "10"));
        ArrayList<VoiceJokeItem> jokeItems = new ArrayList<VoiceJokeItem>();
        try {
            String rspBody = super.request(params, "GET");
            JSONObject data = new JSONObject(rspBody).optJSONObject("data");
            JSONArray emojis = data.optJSONArray("emoji");
            VoiceJokeFragment.tips = data.optString("tips");
            if (emojis != null && emojis.length() > 0) {
                for (int i = 0; i < emojis.length(); i++) {
                    VoiceJokeItem jokeItem = VoiceJokeItem.fromJson(emojis.optJSONObject(i));
                    if (jokeItem != null) {
                        jokeItems.add(jokeItem);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }
        return jokeItems;
    }

    /**
     * qtype 1 is always sent. appid and the encoded pkg are added only when non-empty. Returns the
     * topics parsed from data.topic that are non-null, and an empty list when the array is missing
     * or empty.
     */
    public final ArrayList getTopicList(String appId, String pkg, int page) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("m", "topic"));
        params.add(new BasicNameValuePair("act", "0"));
        params.add(new BasicNameValuePair("qtype", "1"));
        if (!TextUtils.isEmpty(appId)) {
            params.add(new BasicNameValuePair("appid", appId));
        }
        if (!TextUtils.isEmpty(pkg)) {
            params.add(new BasicNameValuePair("pkg", PackageUtils.encode(pkg)));
        }
        params.add(new BasicNameValuePair("p", String.valueOf(page)));
        params.add(new BasicNameValuePair("pagesize", "10"));
        ArrayList<Topic> topics = new ArrayList<Topic>();
        try {
            String rspBody = super.request(params, "GET");
            JSONObject data = new JSONObject(rspBody).optJSONObject("data");
            JSONArray topicList = data.optJSONArray("topic");
            if (topicList != null && topicList.length() > 0) {
                for (int i = 0; i < topicList.length(); i++) {
                    Topic topic = Topic.fromJson(topicList.optJSONObject(i));
                    if (topic != null) {
                        topics.add(topic);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }
        return topics;
    }

    /**
     * Sends a group_invite request and parses each object in the top-level data array into a
     * GroupInfo. getJSONArray throws when data is missing or not an array, and that JSONException
     * escapes unchecked and unwrapped. Other exceptions are not caught here. getGroupInviteList
     * sends the same request and reads FriendItems instead.
     */
    public final ArrayList getGroupInvites(String member, String gid, String friend) {
        String rspBody;
        JSONArray groups;
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "group_invite"));
            params.add(new BasicNameValuePair("opt", member));
            if (!TextUtils.isEmpty(gid)) {
                params.add(new BasicNameValuePair("gid", gid));
            }
            if (!TextUtils.isEmpty(friend)) {
                params.add(new BasicNameValuePair("fid", friend));
            }
            rspBody = super.request(params, "GET");
            ArrayList<GroupInfo> apps = new ArrayList<GroupInfo>();
            JSONObject data = new JSONObject(rspBody);
            groups = data.getJSONArray("data");
            if (groups != null) {
                for (int i = 0; i < groups.length(); i++) {
                    JSONObject group = groups.optJSONObject(i);
                    if (group != null) {
                        GroupInfo newGroup = new GroupInfo();
                        newGroup = GroupInfo.parse(group);
                        apps.add(newGroup);
                    }
                }
            }
            return apps;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Fetches one page of ten replies to the conversation's post from data.replys. Replies that
     * parse to null are skipped. A missing array gives an empty list, and a missing data object
     * fails as RequestException.
     */
    public final List getReplies(Conversation conversation, int page) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("m", "reply"));
        params.add(new BasicNameValuePair("act", "0"));
        params.add(new BasicNameValuePair("postid", conversation.postId));
        params.add(new BasicNameValuePair("p", String.valueOf(page)));
        params.add(new BasicNameValuePair("pagesize", "10"));
        List<Conversation> conversations = new ArrayList<Conversation>();
        try {
            String rspBody = super.request(params, "GET");
            JSONObject data = new JSONObject(rspBody).optJSONObject("data");
            JSONArray posts = data.optJSONArray("replys");
            if (posts != null && posts.length() > 0) {
                for (int i = 0; i < posts.length(); i++) {
                    Conversation c = Conversation.fromJson(posts.optJSONObject(i));
                    if (c != null) {
                        conversations.add(c);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }
        return conversations;
    }

    /**
     * Fetches one page of ten posts in the topic from data.posts. topic_uid and orderby are sent
     * as given, even when null. An empty or missing array returns an empty list.
     */
    public final List getPosts(Topic topic, int page, String topic_uid, String orderby) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("m", "post"));
        params.add(new BasicNameValuePair("act", "0"));
        params.add(new BasicNameValuePair("tid", topic.topicId));
        params.add(new BasicNameValuePair("topic_uid", topic_uid));
        params.add(new BasicNameValuePair("orderby", orderby));
        params.add(new BasicNameValuePair("p", String.valueOf(page)));
        params.add(new BasicNameValuePair("pagesize", "10"));
        List<Conversation> conversations = new ArrayList<Conversation>();
        try {
            String rspBody = super.request(params, "GET");
            JSONObject data = new JSONObject(rspBody).optJSONObject("data");
            JSONArray posts = data.optJSONArray("posts");
            if (posts != null && posts.length() > 0) {
                for (int i = 0; i < posts.length(); i++) {
                    Conversation c = Conversation.fromJson(posts.optJSONObject(i));
                    if (c != null) {
                        conversations.add(c);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }
        return conversations;
    }

    /**
     * Sends the group_my operation with the page size taken from count instead of the usual ten.
     * Returns the top-level data as a JSONArray, or null when it is missing or not an array. The
     * declared JSONException comes from parsing the body. With a null app, no pkg or appid is
     * sent.
     */
    public final JSONArray getMyGroups(AppInfo app, int page, int count) throws JSONException {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        addParam(params, "m", "group_my");
        if (app != null) {
            addParam(params, "pkg", PackageUtils.encode(app.pkg));
            addParam(params, "appid", app.appId);
        }
        addParam(params, "p", String.valueOf(page));
        addParam(params, "pagesize", String.valueOf(count));
        String rspBody = super.request(params, "GET");
        JSONObject data = new JSONObject(rspBody);
        return data.optJSONArray("data");
    }

    /**
     * Returns the whole parsed reply, not just data, so the caller reads result and error itself.
     * The same holds for joinGroup and quitGroup.
     */
    public final JSONObject removeGroup(GroupInfo group) throws JSONException {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        addParam(params, "m", "group_rm");
        addParam(params, "gid", group.groupId);
        String rspBody = super.request(params, "GET");
        JSONObject result = new JSONObject(rspBody);
        return result;
    }

    /**
     * Picks chattype from the runtime type of obj: 1 for an app, identified by its encoded
     * package, 2 for a group and 3 for a friend. Any other object, null included, sends only m and
     * online. Returns data, and a missing data object throws a JSONException that is rethrown
     * unchecked.
     */
    public final JSONObject getChat(Object obj, String online) {
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "chat"));
            if (obj instanceof AppInfo) {
                AppInfo app = (AppInfo) obj;
                params.add(new BasicNameValuePair("pkg", PackageUtils.encode(app.pkg)));
                params.add(new BasicNameValuePair("chattype", "1"));
            } else if (obj instanceof GroupInfo) {
                GroupInfo group = (GroupInfo) obj;
                params.add(new BasicNameValuePair("gid", group.groupId));
                params.add(new BasicNameValuePair("chattype", "2"));
            } else if (obj instanceof FriendItem) {
                FriendItem user = (FriendItem) obj;
                params.add(new BasicNameValuePair("fid", user.id));
                params.add(new BasicNameValuePair("chattype", "3"));
            }

            params.add(new BasicNameValuePair("online", online));
            String rspBody = super.request(params, "GET");

            JSONObject root = new JSONObject(rspBody);
            JSONObject data = root.getJSONObject("data");
            return data;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Types 1, 2 and 4 tag the report with jj_emoji, jj_voice or jj_duan, the same operation names
     * used by getExpressions, getVoiceJokes and getJokes. Any other type sends m alone. Returns
     * data.jj_st, which is false when the key is absent. A reply without data throws
     * NullPointerException, which is not caught here.
     */
    public final boolean reportJiajiaStat(int type, String id) {
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "jj_st"));
            switch (type) {
                case 1:
                    params.add(new BasicNameValuePair("jj_m", "jj_emoji"));
                    // String.valueOf on a String returns it unchanged, except that a null id
                    // becomes the text "null".
                    params.add(new BasicNameValuePair("jj_id", String.valueOf(id)));
                    break;
                case 2:
                    params.add(new BasicNameValuePair("jj_m", "jj_voice"));
                    params.add(new BasicNameValuePair("jj_id", String.valueOf(id)));
                    break;
                case 4:
                    params.add(new BasicNameValuePair("jj_m", "jj_duan"));
                    params.add(new BasicNameValuePair("jj_id", String.valueOf(id)));
                    break;
                default:
                    break;
            }
            String rspBody = super.request(params, "GET");
            return new JSONObject(rspBody).optJSONObject("data").optBoolean("jj_st");
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reports the coordinates, the accuracy radius and the address fields of a location fix by
     * GET. The body is ignored, and true is returned whenever request returns without throwing.
     */
    public final boolean sendLocation(BDLocation location) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("m", "location"));
        params.add(new BasicNameValuePair("lat", String.valueOf(location.getLatitude())));
        params.add(new BasicNameValuePair("lon", String.valueOf(location.getLongitude())));
        params.add(new BasicNameValuePair("radius", String.valueOf(location.getRadius())));
        params.add(new BasicNameValuePair("province", location.getProvince()));
        params.add(new BasicNameValuePair("city", location.getCity()));
        params.add(new BasicNameValuePair("district", location.getDistrict()));
        params.add(new BasicNameValuePair("address", location.getAddrStr()));
        params.add(new BasicNameValuePair("ctime", location.getTime()));
        super.request(params, "GET");
        return true;
    }

    /**
     * Sends the same token fields as loginThirdParty under the authorize operation with act 1. The
     * reply body is ignored, and the caller's user object is returned unchanged.
     */
    public final UserAccount authorize(UserAccount user) {
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "authorize"));
            params.add(new BasicNameValuePair("act", "1"));
            params.add(new BasicNameValuePair("access_token", user.token));
            params.add(new BasicNameValuePair("ptype", user.ptype));
            params.add(new BasicNameValuePair("expire_time", user.expireTime));
            params.add(new BasicNameValuePair("openid", user.openId));
            if (!TextUtils.isEmpty(user.changbaUserInfo)) {
                params.add(new BasicNameValuePair("udetail", user.changbaUserInfo));
            }
            super.request(params, "GET");
            return user;
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }
    }

    /**
     * Fetches one page of ten users for an app, with appid and the encoded pkg added only when
     * non-empty. data.my_morror, when present, becomes the head through setFirst. The users_morror
     * entries follow, skipping any that parse to null. A reply without data fails as
     * RequestException.
     */
    public final TaggedList getAppMirror(AppInfo app, int page) {
        TaggedList taggedList;
        JSONObject data;
        JSONArray posts;
        try {
            taggedList = new TaggedList();
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "app_users_morror"));
            params.add(new BasicNameValuePair("act", "0"));
            if (!TextUtils.isEmpty(app.appId)) {
                params.add(new BasicNameValuePair("appid", app.appId));
            }
            if (!TextUtils.isEmpty(app.pkg)) {
                params.add(new BasicNameValuePair("pkg", PackageUtils.encode(app.pkg)));
            }
            params.add(new BasicNameValuePair("p", String.valueOf(page)));
            params.add(new BasicNameValuePair("pagesize", "10"));
            String rspBody = super.request(params, "GET");
            data = new JSONObject(rspBody).optJSONObject("data");
            // A failure while parsing the head entry is only printed, so the rest of the list
            // still loads without a head.
            try {
                JSONObject myObject = data.optJSONObject("my_morror");
                if (myObject != null) {
                    FriendItem friend = FriendItem.fromJson(myObject);
                    if (friend != null) {
                        taggedList.setFirst(friend);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            posts = data.optJSONArray("users_morror");
            if (posts != null && posts.length() > 0) {
                for (int i = 0; i < posts.length(); i++) {
                    FriendItem app1 = FriendItem.fromJson(posts.optJSONObject(i));
                    if (app1 != null) {
                        taggedList.add(app1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }
        return taggedList;
    }

    /**
     * Sends the profile request and returns "1" on success. Otherwise it returns the server's
     * data.error.msg, or "0" when there is no message. A non-"1" result with no data object throws
     * NullPointerException, which is wrapped in the declared RequestException.
     */
    public final String submitResult(String opt, String fid, String nickname, String avatarUrl, String signature, String bgImg) throws RequestException {
        String rspBody;
        try {
            rspBody = buildProfileRequest(opt, fid, nickname, avatarUrl, signature, bgImg);
            String result = new JSONObject(rspBody).optString("result");
            if (result.equals("1")) {
                result = "1";
            } else {
                result = "0";
                JSONObject data = new JSONObject(rspBody).optJSONObject("data");
                JSONObject error = data.optJSONObject("error");
                if (error != null && !TextUtils.isEmpty(error.optString("msg"))) {
                    result = error.optString("msg");
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RequestException(e);
        }
    }

    /**
     * Only page 0 gets a heading row. When news arrived, its text comes from data.news_label. When
     * none did, a heading and a no-news row come from local string resources. A later page with no
     * news returns an empty list, so the caller can tell the end of the list from the empty first
     * page.
     */
    public final ArrayList getGiftNews(int page) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("m", "gift_news"));
        params.add(new BasicNameValuePair("act", "4"));
        params.add(new BasicNameValuePair("p", String.valueOf(page)));
        params.add(new BasicNameValuePair("pagesize", "10"));
        ArrayList<NewsItem> newsItems = new ArrayList<NewsItem>();
        try {
            String rspBody = super.request(params, "GET");
            JSONObject root = new JSONObject(rspBody);
            JSONObject data = root.optJSONObject("data");
            JSONArray news = data.optJSONArray("news");
            if (news != null && news.length() > 0) {
                if (page == 0) {
                    newsItems.add(NewsItem.create(2, data.optString("news_label")));
                }
                for (int i = 0; i < news.length(); i++) {
                    NewsItem newsItem = NewsItem.fromJson(news.optJSONObject(i));
                    if (newsItem != null) {
                        newsItems.add(newsItem);
                    }
                }
            } else if (page == 0) {
                newsItems.add(NewsItem.create(2, context.getString(R.string.GameInformation)));
                newsItems.add(NewsItem.create(3, context.getString(R.string.NoGameInformation)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }

        return newsItems;
    }

    /**
     * Sends the same group_invite request as getGroupInvites, but each object in the top-level
     * data array is parsed into a FriendItem. The JSONException from a missing or non-array data
     * escapes unchecked. Other exceptions pass through uncaught.
     */
    public final ArrayList getGroupInviteList(String member, String gid, String friend)
            throws JSONException, ConnectTimeoutException {
        String rspBody;
        JSONArray groups;
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "group_invite"));
            params.add(new BasicNameValuePair("opt", member));
            if (!TextUtils.isEmpty(gid)) {
                params.add(new BasicNameValuePair("gid", gid));
            }
            if (!TextUtils.isEmpty(friend)) {
                params.add(new BasicNameValuePair("fid", friend));
            }
            rspBody = super.request(params, "GET");
            ArrayList<FriendItem> apps = new ArrayList<FriendItem>();
            JSONObject data = new JSONObject(rspBody);
            groups = data.getJSONArray("data");
            if (groups != null) {
                for (int i = 0; i < groups.length(); i++) {
                    JSONObject group = groups.optJSONObject(i);
                    if (group != null) {
                        FriendItem newGroup = new FriendItem();
                        newGroup = FriendItem.fromJson(group);
                        apps.add(newGroup);
                    }
                }
            }
            return apps;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Unlike getMyGroups, app is required here because app.pkg is read without a check. Returns
     * data as a JSONArray, or null when it is missing or not an array.
     */
    public final JSONArray getGroupList(AppInfo app, int page, int count) throws JSONException {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        addParam(params, "m", "group_ls");
        addParam(params, "pkg", PackageUtils.encode(app.pkg));
        addParam(params, "appid", app.appId);
        addParam(params, "p", String.valueOf(page));
        addParam(params, "pagesize", String.valueOf(count));
        String rspBody = super.request(params, "GET");
        return new JSONObject(rspBody).optJSONArray("data");
    }

    /**
     * Searches games page by page, ten per page. Returns data as a JSONArray. A missing data array
     * throws a JSONException that is rethrown unchecked.
     */
    public final JSONArray searchGames(String keyword, int page) {
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "game_search"));
            params.add(new BasicNameValuePair("kw", keyword));
            params.add(new BasicNameValuePair("p", String.valueOf(page)));
            params.add(new BasicNameValuePair("pagesize", "10"));
            String rspBody = super.request(params, "GET");
            JSONObject data = new JSONObject(rspBody);
            return data.getJSONArray("data");
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * pkg is sent as given, without PackageUtils.encode. Returns data as a JSONArray, or null when
     * it is absent or not an array.
     */
    public final JSONArray getAppActivities(String appId, String pkg) {
        String rspBody;
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "app_activity"));
            params.add(new BasicNameValuePair("appid", appId));
            params.add(new BasicNameValuePair("pkg", pkg));
            rspBody = super.request(params, "GET");
            JSONObject data = new JSONObject(rspBody);
            JSONArray groups = data.optJSONArray("data");
            return groups;
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }
    }

    /**
     * Sends group_join for the group's id and returns the whole parsed reply.
     */
    public final JSONObject joinGroup(GroupInfo group) throws JSONException {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        addParam(params, "m", "group_join");
        addParam(params, "gid", group.groupId);
        String rspBody = super.request(params, "GET");
        JSONObject result = new JSONObject(rspBody);
        return result;
    }

    /**
     * Ignores the reply and returns true whenever request returns without throwing.
     */
    public final boolean loveApp(String appId) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("m", "love_app"));
        params.add(new BasicNameValuePair("appid", appId));
        super.request(params, "GET");
        return true;
    }

    /**
     * Sends the same request as getGroupInvites and getGroupInviteList and returns the raw body
     * for the caller to read.
     */
    public final String inviteToGroup(String member, String gid, String friend) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("m", "group_invite"));
        params.add(new BasicNameValuePair("opt", member));
        if (!TextUtils.isEmpty(gid)) {
            params.add(new BasicNameValuePair("gid", gid));
        }
        if (!TextUtils.isEmpty(friend)) {
            params.add(new BasicNameValuePair("fid", friend));
        }
        String rspBody = super.request(params, "GET");
        return rspBody;
    }

    /**
     * Collects notifications from the room, group and friend arrays under data.msgcnt, in that
     * order. Each is passed to NotifierItem.fromJson with 11, 13 or 15 respectively, and null
     * results are skipped. With no msgcnt the list is empty. When msgcnt is present, all three
     * arrays must exist: getJSONArray throws for a missing one, and the whole call fails as
     * RequestException, dropping items already collected.
     */
    public final ArrayList getReminders() {
        JSONObject data;
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "remind"));
            ArrayList<NotifierItem> notifications = new ArrayList<NotifierItem>();
            String rspBody = super.request(params, "GET");
            data = new JSONObject(rspBody).optJSONObject("data");
            JSONObject msgCount = data.optJSONObject("msgcnt");
            if (msgCount != null) {
                JSONArray rooms = msgCount.getJSONArray("room");
                if (rooms != null && rooms.length() > 0) {
                    for (int i = 0; i < rooms.length(); i++) {
                        NotifierItem roomNotify = NotifierItem.fromJson(rooms.getJSONObject(i), 11);
                        if (roomNotify != null) {
                            notifications.add(roomNotify);
                        }
                    }
                }

                JSONArray groups = msgCount.getJSONArray("group");
                if (groups != null && groups.length() > 0) {
                    for (int i = 0; i < groups.length(); i++) {
                        NotifierItem roomNotify = NotifierItem.fromJson(groups.getJSONObject(i), 13);
                        if (roomNotify != null) {
                            notifications.add(roomNotify);
                        }
                    }
                }

                JSONArray friends = msgCount.getJSONArray("friend");
                if (friends != null && friends.length() > 0) {
                    for (int i = 0; i < friends.length(); i++) {
                        NotifierItem roomNotify = NotifierItem.fromJson(friends.getJSONObject(i), 15);
                        if (roomNotify != null) {
                            notifications.add(roomNotify);
                        }
                    }
                }
            }
            return notifications;
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }
    }

    /**
     * Returns one page of ten recommended games of the given type as the top-level data array. A
     * missing data array throws a JSONException rethrown unchecked.
     */
    public final JSONArray getGameRecommend(String type, int page) {
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "game_recommend"));
            params.add(new BasicNameValuePair("type", type));
            params.add(new BasicNameValuePair("p", String.valueOf(page)));
            params.add(new BasicNameValuePair("pagesize", "10"));
            String rspBody = super.request(params, "GET");
            JSONObject root = new JSONObject(rspBody);
            return root.getJSONArray("data");
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Sends group_quit for the group's id and returns the whole parsed reply for the caller to
     * check.
     */
    public final JSONObject quitGroup(GroupInfo group) throws JSONException {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        addParam(params, "m", "group_quit");
        addParam(params, "gid", group.groupId);
        String rspBody = super.request(params, "GET");
        JSONObject result = new JSONObject(rspBody);
        return result;
    }

    /**
     * Sends the top request with the given first value and type fixed at 1. The reply is ignored,
     * and true is returned whenever request returns without throwing.
     */
    public final boolean getMirrorTop(int first) {
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "changba_morror_top"));
            params.add(new BasicNameValuePair("first", String.valueOf(first)));
            params.add(new BasicNameValuePair("type", "1"));
            super.request(params, "GET");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }
    }

    /**
     * act 1 registers the token. unregisterDeviceToken sends act 2 with no token. Both ignore the
     * reply and return true.
     */
    public final boolean registerDeviceToken(String token) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("m", "device_token"));
        params.add(new BasicNameValuePair("act", "1"));
        params.add(new BasicNameValuePair("device_token", token));
        super.request(params, "GET");
        return true;
    }

    /**
     * act 4 on the topic operation fetches one topic by tid from data.topic. A reply without data
     * fails as RequestException. A missing topic object is handed to Topic.fromJson as null.
     */
    public final Topic getTopic(String tid) {
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "topic"));
            params.add(new BasicNameValuePair("act", "4"));
            params.add(new BasicNameValuePair("tid", tid));
            String rspBody = super.request(params, "GET");
            JSONObject data = new JSONObject(rspBody);
            JSONObject topicJson = data.optJSONObject("data");
            JSONObject topicObj = topicJson.optJSONObject("topic");
            Topic topic = Topic.fromJson(topicObj);
            return topic;
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }
    }

    /**
     * Returns the raw body, with no parsing.
     */
    public final String getSearchKeywords() {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("m", "game_search_kw"));
        String rspBody = super.request(params, "GET");
        return rspBody;
    }

    /**
     * Sends the chosen answer for a question together with the app id and returns the raw body.
     */
    public final String answerRoomQuestion(String questionId, String answerId, String appId) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("m", "room_qa"));
        params.add(new BasicNameValuePair("qid", questionId));
        params.add(new BasicNameValuePair("answerid", answerId));
        params.add(new BasicNameValuePair("appid", appId));
        return super.request(params, "GET");
    }

    /**
     * Searches groups page by page, ten per page, and returns the top-level data array. A missing
     * array throws a JSONException rethrown unchecked.
     */
    public final JSONArray searchGroups(String keyword, int page) {
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "group_search"));
            params.add(new BasicNameValuePair("kw", keyword));
            params.add(new BasicNameValuePair("p", String.valueOf(page)));
            params.add(new BasicNameValuePair("pagesize", "10"));
            String rspBody = super.request(params, "GET");
            return new JSONObject(rspBody).getJSONArray("data");
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Update (act 3) also sends gid and flag_private but never appid or pkg. Create (act 1) sends
     * the app's id and encoded package only when group.app is set. game_ver is sent in both cases
     * unless gameVer is null.
     */
    public final JSONObject saveGroup(GroupInfo group) {
        // Both branches send name, description, avatar and background. Create and update differ in
        // act, in the id and privacy fields, and in the app fields.
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "group_save"));
            // No group id yet means a new group is created, otherwise the existing one is updated
            if (TextUtils.isEmpty(group.groupId)) {
                addParam(params, "act", "1");
                addParam(params, "name", group.name);
                addParam(params, "description", group.desc);
                addParam(params, "avatar", group.avatar);
                addParam(params, "background", group.background);
                if (group.app != null) {
                    addParam(params, "appid", group.app.appId);
                    addParam(params, "pkg", PackageUtils.encode(group.app.pkg));
                }
                addParam(params, "game_ver", group.gameVer);
            } else {
                addParam(params, "act", "3");
                addParam(params, "gid", group.groupId);
                addParam(params, "name", group.name);
                addParam(params, "description", group.desc);
                addParam(params, "avatar", group.avatar);
                addParam(params, "background", group.background);
                addParam(params, "flag_private", group.flagPrivate);
                addParam(params, "game_ver", group.gameVer);
            }
            String rspBody = super.request(params, "GET");
            JSONObject data = new JSONObject(rspBody);
            // Returns the data object. getJSONObject throws when it is missing, and the
            // JSONException is rethrown unchecked.
            return data.getJSONObject("data");
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns the raw body, with no parsing.
     */
    public final String getCommonTypes() {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("m", "common_types"));
        String rspBody = super.request(params, "GET");
        return rspBody;
    }

    /**
     * Sends bp by POST, one of the two POST calls in this class, and returns the raw body.
     */
    public final String postBp(String bp) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("m", "bp"));
        params.add(new BasicNameValuePair("bp", bp));
        String rspBody = super.request(params, "POST");
        return rspBody;
    }

    /**
     * Returns the jokes parsed from data.duan and writes data.tips into the static
     * JokeFragment.tips before parsing them. Only JSONException is caught. A reply without data or
     * duan therefore throws NullPointerException, which escapes unwrapped.
     */
    public final ArrayList getJokes(String emojiType, int page) {
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "jj_duan"));
            params.add(new BasicNameValuePair("category", emojiType));
            params.add(new BasicNameValuePair("p", String.valueOf(page)));
            params.add(new BasicNameValuePair("pagesize", "10"));
            ArrayList<JokeItem> jokeItems = new ArrayList<JokeItem>();
            String rspBody = super.request(params, "GET");
            JSONObject data = new JSONObject(rspBody).optJSONObject("data");
            JSONArray emojis = data.optJSONArray("duan");
            JokeFragment.tips = data.optString("tips");
            int len = emojis.length();
            for (int i = 0; i < len; i++) {
                JokeItem jokeItem = JokeItem.fromJson(emojis.optJSONObject(i));
                if (jokeItem != null) {
                    jokeItems.add(jokeItem);
                }
            }
            return jokeItems;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns data.g_common_md5, or an empty string when the key is missing. A reply without data
     * fails as RequestException.
     */
    public final String getCommonMd5() {
        JSONObject data;
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "g_common_md5"));
            String rspBody = super.request(params, "GET");
            data = new JSONObject(rspBody).optJSONObject("data");
            return data.optString("g_common_md5");
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }
    }

    /**
     * Sends the device description passed through CryptUtils.encrypt as mb, together with fixed
     * flags for hot apps, own apps, no app detail and cf, by POST. Returns the raw body. pkg is
     * sent as given, without encoding.
     */
    public final String getAppInfo(String pkg) {
        String deviceInfo = DeviceUtils.getDeviceInfo(context).toString();
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("m", "app"));
        params.add(new BasicNameValuePair("mb", CryptUtils.encrypt(deviceInfo, "REPLACE_WITH_KEY")));
        params.add(new BasicNameValuePair("pkg", pkg));
        params.add(new BasicNameValuePair("hotapp", "1"));
        params.add(new BasicNameValuePair("myapp", "1"));
        params.add(new BasicNameValuePair("appdetail", "0"));
        params.add(new BasicNameValuePair("cf", "1"));
        String rspBody = super.request(params, "POST");
        return rspBody;
    }

    /**
     * Builds each ExpressionItem directly from data.emoji instead of through a fromJson method,
     * and writes data.tips into the static ExpressionFragment.tips. Missing fields become empty
     * strings through optString. A null element throws NullPointerException, which is not caught
     * because only JSONException is handled.
     */
    public final ArrayList getExpressions(String emojiType, int page) {
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "jj_emoji"));
            params.add(new BasicNameValuePair("category", emojiType));
            params.add(new BasicNameValuePair("p", String.valueOf(page)));
            params.add(new BasicNameValuePair("pagesize", "10"));
            ArrayList<ExpressionItem> expressions = new ArrayList<ExpressionItem>();
            String rspBody = super.request(params, "GET");
            JSONObject data = new JSONObject(rspBody).optJSONObject("data");
            JSONArray emojis = data.optJSONArray("emoji");
            ExpressionFragment.tips = data.optString("tips");
            int len = emojis.length();
            for (int i = 0; i < len; i++) {
                JSONObject emoji = emojis.optJSONObject(i);
                ExpressionItem expressionItem = new ExpressionItem();
                expressionItem.id = emoji.optString("id");
                expressionItem.typeId = emoji.optString("type_id");
                expressionItem.thumb = emoji.optString("thumb");
                expressionItem.url = emoji.optString("url");
                expressionItem.provName = emoji.optString("prov_name");
                expressions.add(expressionItem);
            }

            return expressions;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns the raw check-in reply, with no parsing.
     */
    public final String checkIn() {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("m", "checkin"));
        String rspBody = super.request(params, "GET");
        return rspBody;
    }

    /**
     * hot_only is added only when AppSettings.hotOnly is set. pkg is sent as given, and the raw
     * body is returned.
     */
    public final String getSingleApp(String pkg) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("m", "app_single"));
        params.add(new BasicNameValuePair("pkg", pkg));
        if (AppSettings.hotOnly) {
            params.add(new BasicNameValuePair("hot_only", "1"));
        }
        String rspBody = super.request(params, "GET");
        return rspBody;
    }

    /**
     * Returns data as a JSONObject. A missing data object throws a JSONException rethrown
     * unchecked.
     */
    public final JSONObject getDailySign() {
        String rspBody;
        JSONObject data;

        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "dailysign"));
            rspBody = super.request(params, "GET");
            data = new JSONObject(rspBody).getJSONObject("data");
            return data;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Sends the content, ignores the reply and returns true. Any failure is rethrown as
     * RequestException.
     */
    public final boolean sendAdvice(String content) {
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "advice"));
            params.add(new BasicNameValuePair("content", content));
            super.request(params, "GET");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }
    }

    /**
     * Searches friends by key through buildFriendsRequest with act 9, and parses data into a
     * FriendListResult. Failures become the declared RequestException.
     */
    public final FriendListResult queryFriends(String key) throws RequestException {
        try {
            String rspBody = buildFriendsRequest("9", key);
            return FriendListResult.fromJson(new JSONObject(rspBody).optJSONObject("data"));
        } catch (Exception e) {
            e.printStackTrace();
            throw new RequestException(e);
        }
    }

    /**
     * Sends act 2 with no token, the counterpart of registerDeviceToken's act 1, and always
     * returns true if request returns.
     */
    public final boolean unregisterDeviceToken() {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("m", "device_token"));
        params.add(new BasicNameValuePair("act", "2"));
        super.request(params, "GET");
        return true;
    }

    /**
     * Passes data to AdsConfig.parseJson even when it is null, so how a missing data object is
     * handled is up to that parser.
     */
    public final AdsConfig getHome() {
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "home"));
            String rspBody = super.request(params, "GET");
            JSONObject root = new JSONObject(rspBody);
            JSONObject data = root.optJSONObject("data");
            return AdsConfig.parseJson(data);
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }
    }

    /**
     * Action "6" is read with fromJsonType6 and every other id with fromJson. Writing
     * "6".equals(actionId) avoids a NullPointerException for a null id, which then takes the
     * fromJson path.
     */
    public final FriendListResult getUserDetail(String actionId) throws RequestException {
        String rspBody;
        JSONObject data;
        try {
            rspBody = buildFriendsRequest(actionId, null);
            data = new JSONObject(rspBody);
            JSONObject detailObj = data.optJSONObject("data");
            if ("6".equals(actionId)) {
                return FriendListResult.fromJsonType6(detailObj);
            }
            return FriendListResult.fromJson(detailObj);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RequestException(e);
        }
    }

    /**
     * Hands the whole body to ReleaseInfo.parseJson, not just data, so the parser reads the
     * top-level fields itself.
     */
    public final ReleaseInfo getReleaseInfo() {
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "release_info"));
            String rspBody = super.request(params, "GET");
            ReleaseInfo release = ReleaseInfo.parseJson(rspBody);
            return release;
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }
    }

    /**
     * Sends the invite with ptype fixed to "weibo" and the target from the argument. Returns "1"
     * whenever request returns without throwing, whatever the reply says.
     */
    public final String inviteFriend(String weibo) {
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "invite"));
            params.add(new BasicNameValuePair("ptype", "weibo"));
            params.add(new BasicNameValuePair("to", weibo));
            super.request(params, "GET");
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }
    }

    /**
     * Returns the raw logout reply for the caller to read.
     */
    public final String logout() {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("m", "logout"));
        String rspBody = super.request(params, "GET");
        return rspBody;
    }

    /**
     * Returns the LinkCard parsed from data.changba_link, or null when either object is missing.
     * Failures from the request or the parser are rethrown as RequestException.
     */
    public final LinkCard getChangbaLink() {
        String rspBody;
        JSONObject data;
        LinkCard link = null;
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("m", "changba_link"));
            rspBody = super.request(params, "GET");
            data = new JSONObject(rspBody);
            data = data.optJSONObject("data");
            if (data != null) {
                JSONObject linkObj = data.optJSONObject("changba_link");
                if (linkObj != null) {
                    link = LinkCard.fromJson(linkObj);
                }
            }
            return link;
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(new RequestException(e));
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so callers need no throws clause.
        // After erasure the cast does nothing, and the original checked exception is thrown
        // unchanged. The RuntimeException return type exists only so callers can write "throw
        // sneakyThrow(...)" and the compiler sees that path end; nothing is ever returned.
        throw (T) thrown;
    }
}
