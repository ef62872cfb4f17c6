/*
 * Gson model for the reply to the second request made when an address needs one. The streams sit
 * under data.data: a list of stream entries, each with a type and an m3u8 address, and a video
 * block whose stream_types.default lists type names. Only getters exist, so all values come from
 * parsing.
 */
package com.app.module_video.widget.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** 二次请求返回的视频流 */
public class VideoParse2 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data {
            /**
             * Each entry pairs a "stream_type" with its "m3u8_url".
             */
            private List<Stream> stream;
            private Video video;

            public List<Stream> getStream() {
                return stream;
            }

            public Video getVideo() {
                return video;
            }

            public static class Stream {
                @SerializedName("stream_type")
                private String streamType;
                @SerializedName("m3u8_url")
                private String m3u8Url;

                public String getStreamType() {
                    return streamType;
                }

                public String getM3u8Url() {
                    return m3u8Url;
                }
            }

            public static class Video {
                @SerializedName("stream_types")
                private StreamTypes streamTypes;

                public StreamTypes getStreamTypes() {
                    return streamTypes;
                }
            }

            public static class StreamTypes {
                //清晰度优先顺序
                @SerializedName("default")
                private List<String> defaultX;

                public List<String> getDefaultX() {
                    return defaultX;
                }
            }
        }
    }
}
