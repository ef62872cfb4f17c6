/*
 * Holds one video download record as a plain mutable bean. It carries the video's identity and
 * display fields (URL, request header, ID, name, season-episode label, index, picture, type) next
 * to the download state (ID, speed, status, progress, start and completion times, size). Values
 * are only stored and returned. No method validates, converts or derives anything, so callers
 * alone keep the raw numbers and their formatted strings in agreement.
 */
package com.app.common_sdk.db.bean;

/**
 * 视频下载实体
 */
public class DownloadDbBean {

    //视频地址
    private String videoUrl;
    //请求头
    private String header;
    //视频ID
    private int videoId;
    //视频名称
    private String videoName;
    //季集数
    private String videoNumber;
    //集数序号
    private int videoCurrent;
    //视频图片
    private String videoPic;
    //视频类型
    private int videoType;

    /**
     * Download identifier, set separately from videoId; the class neither links the two nor checks
     * that either is unique.
     */
    private long downloadId;

    /**
     * The raw speed and its formatted text in convertSpeed are separate fields, so setting one
     * leaves the other unchanged.
     */
    private long speed; // 下载速度

    private String convertSpeed; // 下载速度格式化: KB   MB   GB

    private int downloadStatus; // 下载状态

    private long time; //下载开始时间

    /**
     * Starts at 0 only for a bean built with the no-arg constructor; the full constructor
     * overwrites it with whatever is passed.
     */
    private long currentProgress = 0; //当前进度

    private long completeTime; //下载完成时间

    /**
     * fileSize and currentProgress are both longs, but nothing here relates them or bounds
     * progress by size, so any ratio must be computed and range-checked by the caller.
     */
    private long fileSize;//文件大小

    private String convertFileSize;//文件大小（格式化）

    /**
     * Leaves every other field at its Java default (null for strings, 0 for numbers, including
     * downloadStatus), and callers fill them in through the setters.
     */
    public DownloadDbBean() {

    }

    /**
     * Parameter order differs from field order. For example, downloadId comes first, videoId sits
     * between downloadStatus and videoPic, and videoUrl and header come last. Adjacent parameters
     * share types (int videoCurrent then int videoType; long time, currentProgress, completeTime),
     * so swapped arguments still compile and silently store values in the wrong fields.
     */
    public DownloadDbBean(long downloadId, String convertSpeed, long speed, String convertFileSize, long fileSize, int downloadStatus, int videoId,String videoPic
            , String videoName,String videoNumber, int videoCurrent, int videoType,long time, long currentProgress,long completeTime,String videoUrl,String header) {
        this.downloadId = downloadId;
        this.convertSpeed = convertSpeed;
        this.speed = speed;
        this.convertFileSize = convertFileSize;
        this.fileSize = fileSize;
        this.videoType = videoType;
        this.downloadStatus = downloadStatus;
        this.videoId = videoId;
        this.videoPic = videoPic;
        this.videoName = videoName;
        this.videoNumber = videoNumber;
        this.videoCurrent = videoCurrent;
        this.time = time;
        this.currentProgress = currentProgress;
        this.completeTime = completeTime;
        this.videoUrl = videoUrl;
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getVideoCurrent() {
        return videoCurrent;
    }

    public void setVideoCurrent(int videoCurrent) {
        this.videoCurrent = videoCurrent;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    /**
     * Stores the value as given, without clamping it to fileSize or checking that it only grows.
     */
    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }


    public String getConvertFileSize() {
        return convertFileSize;
    }

    public void setConvertFileSize(String convertFileSize) {
        this.convertFileSize = convertFileSize;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public String getConvertSpeed() {
        return convertSpeed;
    }

    public void setConvertSpeed(String convertSpeed) {
        this.convertSpeed = convertSpeed;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    /**
     * Accepts any int; this class gives no meaning to status values.
     */
    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoNumber() {
        return videoNumber;
    }

    public void setVideoNumber(String videoNumber) {
        this.videoNumber = videoNumber;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
}
