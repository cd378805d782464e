/*
 * Immutable settings produced only through Builder; the private constructor copies each builder
 * field once, so later builder changes do not reach an existing config.
 */
package unnamed;

/**
 * FileLogger 的配置：是否开启、最低级别（android.util.Log 的级别）、保留文件数、默认 tag
 */
public class LogConfig {

    private final boolean enabled;
    private final int level;
    private final int maxFiles;
    private final String tag;

    private LogConfig(Builder builder) {
        enabled = builder.enabled;
        level = builder.level;
        maxFiles = builder.maxFiles;
        tag = builder.tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Each setter returns the builder so calls chain; anything not set keeps Java defaults, so
     * without setEnabled(true) a config is disabled, the minimum level is 0 and the tag is null.
     */
    public static class Builder {
        private boolean enabled;
        private int level;
        private int maxFiles;
        private String tag;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setMaxFiles(int maxFiles) {
            this.maxFiles = maxFiles;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * May be called repeatedly; each call yields an independent snapshot of the builder's
         * current values.
         */
        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
