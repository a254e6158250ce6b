/*
 * Stand-in for the JPush client (cn.jpush.android.api.JPushMessage), written for this project:
 * the outcome of an alias or tag operation, handed to JPushMessageReceiver. Error code 0 means
 * the operation succeeded.
 */
package cn.jpush.android.api;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushMessage implements Serializable {

    private String alias;
    private Set<String> tags;
    private int errorCode;
    private int sequence;
    private String checkTag;
    private boolean tagCheckStateResult;
    private boolean tagCheckOperator;

    JPushMessage(int sequence, int errorCode) {
        this.sequence = sequence;
        this.errorCode = errorCode;
    }

    JPushMessage alias(String alias) {
        this.alias = alias;
        return this;
    }

    JPushMessage tags(Set<String> tags) {
        this.tags = tags == null ? null : new LinkedHashSet<>(tags);
        return this;
    }

    JPushMessage checkTag(String tag, boolean bound) {
        this.checkTag = tag;
        this.tagCheckStateResult = bound;
        this.tagCheckOperator = true;
        return this;
    }

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public String getCheckTag() {
        return checkTag;
    }

    public boolean getTagCheckStateResult() {
        return tagCheckStateResult;
    }

    public boolean isTagCheckOperator() {
        return tagCheckOperator;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', tags=" + tags + ", errorCode=" + errorCode
                + ", sequence=" + sequence + ", checkTag='" + checkTag + "'}";
    }
}
