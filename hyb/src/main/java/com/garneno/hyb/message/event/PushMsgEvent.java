/*
 * Carries the data for a push message event: the recipient targets (one mobile, a list of mobiles,
 * tags, alias or registration ID) plus the uuid, template id, template tag and parameter map it
 * inherits from MsgEvent. A caller can use a constructor directly, or chain the nested Builder's
 * setters and call build, which passes every collected value to the nine-argument constructor.
 * Lombok supplies the accessors and the no-argument and own-fields constructors.
 */
package com.garneno.hyb.message.event;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 发送信息
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class PushMsgEvent extends MsgEvent {

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 标签
     */
    private String tags;

    /**
     * 别名
     */
    private String alias;

    /**
     * 注册ID
     */
    private String registrationId;

    /**
     * 多个手机号码
     */
    private List<String> mobiles;

    /**
     * Fills the inherited uuid, templateId and paramsMap alongside the push targets; templateTag
     * is not assigned here, so it keeps whatever MsgEvent gives it.
     */
    public PushMsgEvent(String mobile, String tags, String alias, String registrationId, List<String> mobiles, Long uuid, Long templateId, Map<String, Object> paramsMap) {
        this.uuid = uuid;
        this.templateId = templateId;
        this.paramsMap = paramsMap;
        this.mobile = mobile;
        this.tags = tags;
        this.alias = alias;
        this.registrationId = registrationId;
        this.mobiles = mobiles;
    }

    /**
     * Same as the previous constructor, but it also sets templateTag; build uses this constructor.
     */
    public PushMsgEvent(String mobile, String tags, String alias, String registrationId, List<String> mobiles, Long uuid, Long templateId, Map<String, Object> paramsMap, String templateTag) {
        this.uuid = uuid;
        this.templateId = templateId;
        this.paramsMap = paramsMap;
        this.mobile = mobile;
        this.tags = tags;
        this.alias = alias;
        this.registrationId = registrationId;
        this.mobiles = mobiles;
        this.templateTag = templateTag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Nothing is required or checked before build, and any setter left uncalled passes null.
     */
    public static class Builder {
        private String mobile;
        private String tags;
        private String alias;
        private String registrationId;
        private List<String> mobiles;
        private Long uuid;
        private Long templateId;
        private Map<String, Object> paramsMap;
        private String templateTag;

        public Builder setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public Builder setTags(String tags) {
            this.tags = tags;
            return this;
        }

        public Builder setAlias(String alias) {
            this.alias = alias;
            return this;
        }

        public Builder setRegistrationId(String registrationId) {
            this.registrationId = registrationId;
            return this;
        }

        public Builder setMobiles(List<String> mobiles) {
            this.mobiles = mobiles;
            return this;
        }

        public Builder setUuid(Long uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder setTemplateId(Long templateId) {
            this.templateId = templateId;
            return this;
        }

        /**
         * Adds one template parameter. Values go in as strings even though the map holds Object,
         * and a repeated key keeps only the later value.
         */
        public Builder setParams(String key, String object) {
            // The map is created on first use, so a builder that never gets a parameter yields a
            // null paramsMap rather than an empty one.
            if (Objects.isNull(paramsMap)) {
                paramsMap = new HashMap<>();
            }
            paramsMap.put(key, object);
            return this;
        }

        public Builder setTemplateTag(String templateTag) {
            this.templateTag = templateTag;
            return this;
        }

        /**
         * The map is handed over as is, so later setParams calls on this builder also change the
         * built event.
         */
        public PushMsgEvent build() {
            return new PushMsgEvent(mobile, tags, alias, registrationId, mobiles, uuid, templateId, paramsMap, templateTag);
        }
    }
}
