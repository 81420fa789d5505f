/*
 * Implements the saved-game archive operations against the game service. Most public methods
 * follow one pattern. They report an analytics entry, run checkAccess, add their fields to
 * attachBaseRequest, and return the task from doGameServiceBusiness for a typed TaskApiCall.
 * Problems detected here come back as an already-failed task. Adding or updating content checks
 * its size and rewrites the caller's ArchiveDetails in place to a prefixed Base64 form. It then
 * saves those bytes to a fresh UUID-named file through ArchiveRemoteAccessSupport and sends the
 * file's read URI with a hex SHA-256. parseSummary instead chains player and game-summary lookups
 * through listener classes that end in completeParseSummary.
 */
package com.huawei.hms.jos.games;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.archive.Archive;
import com.huawei.hms.jos.games.archive.ArchiveAddTaskApiCall;
import com.huawei.hms.jos.games.archive.ArchiveDeleteTaskApiCall;
import com.huawei.hms.jos.games.archive.ArchiveDetails;
import com.huawei.hms.jos.games.archive.ArchiveLimitSizeTaskApiCall;
import com.huawei.hms.jos.games.archive.ArchiveLoadTaskApiCall;
import com.huawei.hms.jos.games.archive.ArchiveOperationResultTaskApiCall;
import com.huawei.hms.jos.games.archive.ArchiveRemoteAccessSupport;
import com.huawei.hms.jos.games.archive.ArchiveSummary;
import com.huawei.hms.jos.games.archive.ArchiveSummaryUpdate;
import com.huawei.hms.jos.games.archive.ArchiveThumbnailTaskApiCall;
import com.huawei.hms.jos.games.archive.OperationResult;
import com.huawei.hms.jos.games.archive.ShowArchiveListIntentTaskApiCall;
import com.huawei.hms.jos.games.gamesummary.GameSummary;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.jos.util.Utils;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hianalytics.HiAnalyticsClient;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.utils.HEX;
import com.huawei.hms.utils.SHA256;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

class ArchivesClientImpl extends ArchivesClient {
    /**
     * Kept together with authId so the parseSummary listener chain can build PlayersClientImpl and
     * GameSummaryClientImpl for the same activity and account. Both fields are package-private
     * because those listener classes read them directly through their outer reference.
     */
    Activity activity;
    AuthHuaweiId authId;

    ArchivesClientImpl(Activity activity, AuthHuaweiId authId) {
        super(activity, authId);
        this.authId = authId;
        this.activity = activity;
    }

    /**
     * Shared body of getLimitDetailsSize and getLimitThumbnailSize. Both send the same service
     * method name and differ only in sizeType, which is handed to ArchiveLimitSizeTaskApiCall
     * rather than written into the JSON request.
     */
    private Task<Integer> queryLimitSize(String sizeType){
        // Reported before checkAccess, so a call refused for access still leaves an analytics
        // entry. The returned requestId is passed to the call so the entry and the request can be
        // matched.
        String requestId = HiAnalyticsClient.reportEntry(this.getContext(), "game.getArchiveMaxSize", Utils.getSDKVersionCode(this.getContext()));
        ApiException exception = this.checkAccess();
        if(exception != null) {
            TaskCompletionSource source = new TaskCompletionSource();
            source.setException(exception);
            return source.getTask();
        }

        JSONObject jsonReq = this.attachBaseRequest(new JSONObject());
        ArchiveLimitSizeTaskApiCall call = new ArchiveLimitSizeTaskApiCall("game.getArchiveMaxSize", jsonReq.toString(), requestId, sizeType);
        return this.doGameServiceBusiness(call);
    }

    /**
     * Returns null unless the MIME type is JPG or PNG; callers turn that null into status 7216.
     * Quality 100 applies to JPEG; PNG is lossless and ignores it. With NO_WRAP the string holds
     * no line breaks inside JSON.
     */
    private String encodeThumbnail(Bitmap bitmap, String mimeType) {
        Bitmap.CompressFormat format = this.toCompressFormat(mimeType);
        if(format != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(format, 100, stream);
            return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
        }
        return null;
    }

    /**
     * Builds the metadata change for updateArchive as a JSON string, not an object, and the caller
     * nests that string as one value. A null update yields null, and so does a JSONException after
     * it is logged.
     */
    private String buildMetadataChange(ArchiveSummaryUpdate update, String base64Str){
        if(update == null) {
            return null;
        }

        JSONObject summaryUpdateChange = new JSONObject ();
        try {
            summaryUpdateChange.put("coverImageMimeType", update.getThumbnailMimeType());
            summaryUpdateChange.put("progressValue", update.getCurrentProgress());
            summaryUpdateChange.put("description", update.getDescInfo());
            summaryUpdateChange.put("playedTimeMillis", update.getActiveTime());
            // Only the bitmap key is conditional; the other four are put regardless. With
            // org.json, putting a null value removes the key, so a null description or mime type
            // is simply absent.
            if(base64Str != null) {
                summaryUpdateChange.put("bitmap", base64Str);
            }
            return summaryUpdateChange.toString();
        }
        catch(JSONException e) {
            HMSLog.e("ArchivesClientImpl", "buildArchiveMetadataChange meet JSONException");
        }
        return null;
    }

    /**
     * Precondition: validateArchiveInput has already encoded details, so the saved file and the
     * hash both use the prefixed Base64 bytes. Side effect: the content is written to storage
     * before any request is sent. IOException from reading or saving propagates to addArchive.
     */
    private JSONObject buildAddArchiveRequest(ArchiveDetails details, ArchiveSummaryUpdate update, boolean supportCache, String base64Str) throws JSONException, IOException{
        JSONObject req = this.attachBaseRequest(new JSONObject());

        JSONObject metadataChange = new JSONObject();
        // A null base64Str, meaning no thumbnail, makes org.json drop the key, so no bitmap entry
        // is sent.
        metadataChange.put("bitmap", base64Str);
        metadataChange.put("description", update.getDescInfo());
        metadataChange.put("progressValue", update.getCurrentProgress());
        metadataChange.put("playedTimeMillis", update.getActiveTime());
        metadataChange.put("coverImageMimeType", update.getThumbnailMimeType());
        req.put("metadataChange", metadataChange);
        req.put("supportCache", supportCache);

        // A random UUID name gives each add its own file, so earlier saved content is not
        // overwritten.
        String fileName = UUID.randomUUID().toString();
        ArchiveRemoteAccessSupport.get().saveArchiveContent(details.get(), fileName);
        // The hash covers exactly the encoded bytes just saved, not the caller's original content.
        String sha256 = HEX.encodeHexString(SHA256.digest(details.get()), false);
        String readUri = ArchiveRemoteAccessSupport.get().generateRemoteReadUri(fileName);

        req.put("readArchiveUri", readUri);
        req.put("sha256", sha256);
        return req;
    }

    /**
     * Last step of parseSummary, reached from the four terminal listener classes. player and
     * summary are each null when their lookup failed. Both are null when both lookups failed, and
     * the bundle is still parsed.
     */
    void completeParseSummary(TaskCompletionSource<ArchiveSummary> source, Player player, GameSummary summary, Bundle bundle){
        source.setResult(ArchiveSummary.fromBundle(bundle, player, summary));
    }

    // Archive content may not exceed 3 MB
    private boolean isSizeWithinLimit(ArchiveDetails details) {
        try {
            // 0x300000 is 3 × 1,048,576 = 3,145,728 bytes. A length of exactly 3,145,728 passes
            // and 3,145,729 fails. The check runs on raw bytes before encodeDetails. After Base64,
            // 3,145,728 bytes become 4,194,304 characters plus the prefix, so the uploaded form
            // can be larger than this limit.
            return details.get().length <= 0x300000;
        }
        catch(IOException e) {
            // A read failure counts as over the limit, so callers report the size-limit status
            // rather than an IO error.
            HMSLog.e("ArchivesClientImpl", "add archive meet IO exception");
            return false;
        }
    }

    /**
     * Checks run in a fixed order: nulls first, then size on the raw bytes, then encoding. Size
     * must be checked before encodeDetails replaces the content. Returning true means the caller's
     * ArchiveDetails has already been rewritten in place. On false, the exception is already set
     * on source.
     */
    private boolean validateArchiveInput(ArchiveDetails details,ArchiveSummaryUpdate update,TaskCompletionSource source ) {
        if(details == null || update == null) {
            source.setException(new ApiException(new Status(GamesStatusCodes.GAME_STATE_ERROR, "input cannot be null")));
            return false;
        }
        if(!isSizeWithinLimit(details)) {
            source.setException(new ApiException(new Status(GamesStatusCodes.GAME_STATE_ARCHIVE_SIZE_MAX_LIMIT, "archive detail size is not support")));
            return false;
        }
        if(!this.encodeDetails(details)) {
            source.setException(new ApiException(new Status(GamesStatusCodes.GAME_STATE_ERROR, "encode content fail")));
            return false;
        }
        return true;
    }

    /**
     * Matching ignores case, so "jpg" and "Png" are accepted. "JPEG", any other string and null
     * all return null.
     */
    private Bitmap.CompressFormat toCompressFormat(String mimeType){
        if("JPG".equalsIgnoreCase(mimeType)) {
            return Bitmap.CompressFormat.JPEG;
        }
        if("PNG".equalsIgnoreCase(mimeType)) {
            return Bitmap.CompressFormat.PNG;
        }
        return null;
    }

    // Replaces the content with a version-prefixed Base64 form of itself
    private boolean encodeDetails(ArchiveDetails details) {
        try {
            // Base64 output is ASCII, so the UTF-8 byte count equals the character count. Example:
            // 3 content bytes become 4 Base64 characters, and with the 17-character prefix the
            // stored content is 21 bytes.
            details.set(("version:40003300&" + Base64.encodeToString(details.get(), Base64.NO_WRAP)).getBytes("UTF-8"));
            return true;
        }
        catch(IOException e) {
            HMSLog.e("ArchivesClientImpl", "add archive meet IO exception");
            return false;
        }
    }

    @Override
    public Task<ArchiveSummary> addArchive(ArchiveDetails details, ArchiveSummaryUpdate update, boolean supportCache) {
        JSONObject jsonReq;
        String base64Str = null;
        TaskCompletionSource source = new TaskCompletionSource();

        ApiException exception = this.checkAccess();
        if(exception != null) {
            source.setException(exception);
            return source.getTask();
        }

        if(!this.validateArchiveInput(details, update, source)) {
            return source.getTask();
        }

        // A thumbnail is optional. Without one, no image is encoded and the request carries no
        // bitmap. With one, its mime type must be JPG or PNG.
        Bitmap thumbnail = update.getThumbnail();
        if(thumbnail != null) {
            base64Str = this.encodeThumbnail(thumbnail, update.getThumbnailMimeType());
            if(base64Str == null) {
                source.setException(new ApiException(new Status(GamesStatusCodes.GAME_STATE_ARCHIVE_IMAGE_NOT_SUPPORT, "mimeType can not be null or not support")));
                return source.getTask();
            }
        }

        // Unlike the other operations, add reports analytics only after local validation passes,
        // so rejected inputs leave no entry.
        String requestId = HiAnalyticsClient.reportEntry(this.getContext(), "game.addArchive", Utils.getSDKVersionCode(this.getContext()));
        try {
            jsonReq = this.buildAddArchiveRequest(details, update, supportCache, base64Str);
        }
        catch(JSONException e) {
            HMSLog.e("ArchivesClientImpl", "add archive parse json failed");
            source.setException(new ApiException(new Status(GamesStatusCodes.GAME_STATE_ERROR, "add archive parse json failed")));
            return source.getTask();
        }
        catch(IOException e) {
            HMSLog.e("ArchivesClientImpl", "add archive meet IO exception");
            source.setException(new ApiException(new Status(GamesStatusCodes.GAME_STATE_ERROR, "add archive meet IO exception")));
            return source.getTask();
        }

        return this.doGameServiceBusiness(new ArchiveAddTaskApiCall("game.addArchive", jsonReq.toString(), requestId));
    }

    @Override
    public Task<List<ArchiveSummary>> getArchiveSummaryList(boolean isRealTime){
        String requestId = HiAnalyticsClient.reportEntry(this.getContext(), "game.loadArchiveMetadataList", Utils.getSDKVersionCode(this.getContext()));
        ApiException exception = this.checkAccess();
        if(exception != null) {
            TaskCompletionSource source = new TaskCompletionSource();
            source.setException(exception);
            return source.getTask();
        }
        JSONObject jsonReq = new JSONObject();
        try {
            jsonReq = this.attachBaseRequest(jsonReq);
            jsonReq.put("isRealTime", isRealTime);
        }
        catch(JSONException e) {
            HMSLog.e("ArchivesClientImpl", "getArchiveSummaryList create jsonReq failed, isRealTime:" + isRealTime);
        }
        return this.doGameServiceBusiness(new ArchiveLoadTaskApiCall("game.loadArchiveMetadataList", jsonReq.toString(), requestId));
    }

    @Override
    public Task<Integer> getLimitDetailsSize() {
        // "maxUploadSize" selects the limit for archive content.
        return this.queryLimitSize("maxUploadSize");
    }

    @Override
    public Task<Integer> getLimitThumbnailSize(){
        // "maxThumbnailSize" selects the limit for the thumbnail image.
        return this.queryLimitSize("maxThumbnailSize");
    }

    @Override
    public Task<Intent> getShowArchiveListIntent(String title, boolean allowAddButton, boolean allowDelete, int maxArchive) {
        String requestId = HiAnalyticsClient.reportEntry(this.getContext(), "game.getSelectArchiveIntent", Utils.getSDKVersionCode(this.getContext()));
        ApiException exception = this.checkAccess();
        if(exception != null) {
            TaskCompletionSource source = new TaskCompletionSource();
            source.setException(exception);
            return source.getTask();
        }

        // -1 means no limit on the number of archives shown
        if(maxArchive > 0 || maxArchive == -1) {
            JSONObject jsonReq = new JSONObject();
            try {
                jsonReq = this.attachBaseRequest(jsonReq);
                jsonReq.put("title", title);
                jsonReq.put("allowAddButton", allowAddButton);
                jsonReq.put("allowDelete", allowDelete);
                jsonReq.put("maxArchive", maxArchive);
            }
            catch(JSONException e) {
                HMSLog.e("ArchivesClientImpl", "getShowArchiveListIntent create jsonReq failed");
            }

            return this.doGameServiceBusiness(new ShowArchiveListIntentTaskApiCall("game.getSelectArchiveIntent", jsonReq.toString(), requestId));
        }

        TaskCompletionSource source = new TaskCompletionSource();
        source.setException(new ApiException(new Status(GamesStatusCodes.GAME_STATE_PARAM_ERROR, "input param is invalid")));
        return source.getTask();
    }

    @Override
    public Task<Bitmap> getThumbnail(String id){
        String requestId = HiAnalyticsClient.reportEntry(this.getContext(), "game.getThumbnail", Utils.getSDKVersionCode(this.getContext()));
        ApiException exception = this.checkAccess();
        if(exception != null) {
            TaskCompletionSource source = new TaskCompletionSource();
            source.setException(exception);
            return source.getTask();
        }

        JSONObject jsonReq = this.attachBaseRequest(new JSONObject());
        try {
            jsonReq.put("archiveId", id);
        }
        catch(JSONException e) {
            HMSLog.e("ArchivesClientImpl", "getAchievementList cover image failed, params parse failed");
        }

        return this.doGameServiceBusiness(new ArchiveThumbnailTaskApiCall("game.getThumbnail", jsonReq.toString(), requestId));
    }

    @Override
    public Task<OperationResult> loadArchiveDetails(ArchiveSummary summary) {
        // Uses conflictPolicy -1, which is forwarded unchanged as the request's conflictPolicy
        // value.
        return this.loadArchiveDetails(summary, -1);
    }

    @Override
    public Task<OperationResult> loadArchiveDetails(ArchiveSummary summary, int conflictPolicy){
        // A null summary is rejected locally with GAME_STATE_PARAM_ERROR before any analytics or
        // access check.
        if(summary == null) {
            ApiException exception = new ApiException(new Status(GamesStatusCodes.GAME_STATE_PARAM_ERROR, "call signIn method first"));
            TaskCompletionSource source = new TaskCompletionSource();
            source.setException(exception);
            return source.getTask();
        }

        // Reduces to the string-id overload, so id validation and request building happen in one
        // place.
        return this.loadArchiveDetails(summary.getId(), conflictPolicy);
    }

    @Override
    public Task<OperationResult> loadArchiveDetails(String id){
        return this.loadArchiveDetails(id, -1);
    }

    @Override
    public Task<OperationResult> loadArchiveDetails(String id, int conflictPolicy){
        // TextUtils.isEmpty rejects both null and "". This check runs before analytics reporting,
        // so an empty id leaves no entry.
        if(TextUtils.isEmpty(id)) {
            TaskCompletionSource source = new TaskCompletionSource();
            source.setException(this.getParamsInvalidException());
            return source.getTask();
        }

        String requestId = HiAnalyticsClient.reportEntry(this.getContext(), "game.openArchive", Utils.getSDKVersionCode(this.getContext()));
        ApiException exception = this.checkAccess();
        if(exception != null) {
            TaskCompletionSource source = new TaskCompletionSource();
            source.setException(exception);
            return source.getTask();
        }

        JSONObject jsonReq = this.attachBaseRequest(new JSONObject());
        try {
            jsonReq.put("archiveId", id);
            jsonReq.put("conflictPolicy", conflictPolicy);
        }
        catch(JSONException e) {
            HMSLog.e("ArchivesClientImpl", "loadArchiveDetails archive meet exception");
        }

        return this.doGameServiceBusiness(new ArchiveOperationResultTaskApiCall("game.openArchive", jsonReq.toString(), requestId));
    }

    @Override
    public Task<ArchiveSummary> parseSummary(Bundle bundle){
        ApiException exception = this.checkAccess();
        if(exception != null) {
            TaskCompletionSource source = new TaskCompletionSource();
            source.setException(exception);
            return source.getTask();
        }

        TaskCompletionSource source = new TaskCompletionSource();
        // Fetches the current player, then the local game summary. source is completed on every
        // path: both found, either one, or neither. A failed player lookup still tries the
        // summary, and the bundle is parsed only once both lookups have settled.
        new PlayersClientImpl(this.activity, this.authId).getCurrentPlayer().addOnSuccessListener(new ParsePlayerSuccessListener(this, source, bundle)).addOnFailureListener(new ParseSummaryFallbackListener(this, source, bundle));

        return source.getTask();
    }

    @Override
    public Task<String> removeArchive(ArchiveSummary archiveSummary){
        String requestId = HiAnalyticsClient.reportEntry(this.getContext(), "game.deleteArchive", Utils.getSDKVersionCode(this.getContext()));
        ApiException exception = this.checkAccess();
        if(exception != null) {
            TaskCompletionSource source = new TaskCompletionSource();
            source.setException(exception);
            return source.getTask();
        }

        if(archiveSummary == null) {
            TaskCompletionSource source = new TaskCompletionSource();
            source.setException(this.getParamsInvalidException());
            return source.getTask();
        }
        JSONObject jsonReq = this.attachBaseRequest(new JSONObject());
        try {
            // Both the summary's id and its file name are sent: id as fileId and file name as
            // uniqueName.
            jsonReq.put("fileId", archiveSummary.getId());
            jsonReq.put("uniqueName", archiveSummary.getFileName());
        }
        catch(JSONException e) {
            HMSLog.e("ArchivesClientImpl", "add archive parse json failed");
        }
        return this.doGameServiceBusiness(new ArchiveDeleteTaskApiCall("game.deleteArchive", jsonReq.toString(), requestId));
    }

    @Override
    public Task<OperationResult> updateArchive(Archive archive){
        if(archive != null && archive.getSummary() != null) {
            String id = archive.getSummary().getId();
            ArchiveSummary summary = archive.getSummary();
            ArchiveSummaryUpdate update = new ArchiveSummaryUpdate.Builder().setCurrentProgress(summary.getCurrentProgress()).setDescInfo(summary.getDescInfo()).setActiveTime(summary.getActiveTime()).build();
            return this.updateArchive(id, update, archive.getDetails());
        }

        TaskCompletionSource source = new TaskCompletionSource();
        source.setException(this.getParamsInvalidException());
        return source.getTask();
    }

    @Override
    public Task<OperationResult> updateArchive(String id, ArchiveSummaryUpdate update, ArchiveDetails details){
        JSONObject jsonReq;
        TaskCompletionSource source = new TaskCompletionSource();
        if(id == null) {
            source.setException(this.getParamsInvalidException());
            return source.getTask();
        }

        ApiException exception = this.checkAccess();
        if(exception != null) {
            source.setException(exception);
            return source.getTask();
        }

        // buildMetadataChange wraps the Base64 thumbnail into the metadata JSON below.
        String thumbnailBase64 = null;
        // The thumbnail is encoded before analytics reporting, so an unsupported mime type fails
        // without an entry.
        if(update != null && update.getThumbnail() != null) {
            thumbnailBase64 = this.encodeThumbnail(update.getThumbnail(), update.getThumbnailMimeType());
            if(thumbnailBase64 == null) {
                source.setException(new ApiException(new Status(GamesStatusCodes.GAME_STATE_ARCHIVE_IMAGE_NOT_SUPPORT, "mimeType can not be null or not support")));
                return source.getTask();
            }
        }

        String requestId = HiAnalyticsClient.reportEntry(this.getContext(), "game.resolveConflict", Utils.getSDKVersionCode(this.getContext()));
        try { 
            jsonReq = this.attachBaseRequest(new JSONObject());
        jsonReq.put("archiveId", id);
        if(update != null) {
            // The value is the string returned by buildMetadataChange, nested as a string. If that
            // method returned null, org.json drops the key.
            jsonReq.put("archiveMetadataChange", this.buildMetadataChange(update, thumbnailBase64));
        }

        if(details != null) {
            // Same sequence as add: size on raw bytes, then in-place encoding, then save and hash.
            // Here it runs inside the try, so IOException from saving maps to GAME_STATE_ERROR.
            if(isSizeWithinLimit(details)) {
                if(!this.encodeDetails(details)) {
                    source.setException(new ApiException(new Status(GamesStatusCodes.GAME_STATE_ERROR, "encode content fail")));
                    return source.getTask();
                }
                else {
                    // A new UUID file per update, so content saved by earlier calls is left
                    // untouched.
                    String fileName = UUID.randomUUID().toString();
                    ArchiveRemoteAccessSupport.get().saveArchiveContent(details.get(), fileName);
                    String sha256 = HEX.encodeHexString(SHA256.digest(details.get()), false);
                    String readUri = ArchiveRemoteAccessSupport.get().generateRemoteReadUri(fileName);
                    jsonReq.put("sha256", sha256);
                    jsonReq.put("readArchiveUri", readUri);
                }
            }
            else{
                source.setException(new ApiException(new Status(GamesStatusCodes.GAME_STATE_ARCHIVE_SIZE_MAX_LIMIT, "archive detail size is not support")));
                return source.getTask();
            }
        }
        }
        catch(JSONException e) {
            HMSLog.e("ArchivesClientImpl", "updateArchive archive meet exception");
            source.setException(new ApiException(new Status(GamesStatusCodes.GAME_STATE_ERROR, "updateArchive archive meet exception")));
            return source.getTask();
        }
        catch (IOException e) {
            HMSLog.e("ArchivesClientImpl", "updateArchive archive meet IOException");
            source.setException(new ApiException(new Status(GamesStatusCodes.GAME_STATE_ERROR, "updateArchive archive meet IOException")));
            return source.getTask();
        }
        return this.doGameServiceBusiness(new ArchiveOperationResultTaskApiCall("game.resolveConflict", jsonReq.toString(), requestId));
    }
}
