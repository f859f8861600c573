/*
 * Copies one resource file from sourcePath to targetPath on whichever thread runs this task. It
 * first logs the source file's hash and whether that hash matches resource.channel, ignoring case.
 * It then reports the resource to APResourceManager and sets the download status for its appKey to
 * COMPLETED.
 */
package com.bradetro.sdk.core.utils.resource;

import com.bradetro.sdk.core.utils.FileCopier;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.PathUtils;
import com.bradetro.sdk.internal.config.ChannelInfo;
import com.bradetro.sdk.crypto.StringDecoder;

final class ResourceCopyTask implements Runnable {
    final APResourceManager manager;
    final String sourcePath;
    final ChannelInfo resource;
    final String targetPath;

    public ResourceCopyTask(APResourceManager resourceManager, String sourcePath, ChannelInfo resource, String targetPath) {
        manager = resourceManager;
        this.sourcePath = sourcePath;
        this.resource = resource;
        this.targetPath = targetPath;
    }

    @Override
    public final void run() {

        // The hash comparison is only logged; a mismatch does not stop the copy.
        String hash = PathUtils.getFileHash(sourcePath);

        LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{})
                , StringDecoder.decode(new byte[]{}, new byte[]{}) + hash
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + hash.equalsIgnoreCase(resource.channel)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + resource.appId);

        // Copy the resource, then mark it as completed even if the copy failed
        try {
            LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , StringDecoder.decode(new byte[]{}, new byte[]{})
                            + sourcePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetPath);
            FileCopier.copy(PathUtils.getFile(sourcePath), PathUtils.getFile(targetPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both calls sit outside the try, so they run after a copy that threw; code reading the
        // status must check the target file itself to know whether the copy succeeded.
        APResourceManager.onResourceCopied(manager, resource);
        APResourceManager.updateDownloadStatus(resource.appKey, APResourceManager.DownLoadStatus.COMPLETED);
    }


}
