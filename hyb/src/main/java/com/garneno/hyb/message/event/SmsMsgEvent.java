/*
 * Carries the data for an SMS message event: the recipient mobiles as a single String, plus the
 * uuid, template id, template tag and parameter map inherited from MsgEvent. The nested Builder
 * gathers these through chained setters, and build passes them all to the five-argument
 * constructor. Lombok adds the accessors and the no-argument and mobiles-only constructors.
 */
package com.garneno.hyb.message.event;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 发送短信信息
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SmsMsgEvent extends MsgEvent {

    /**
     * 多个手机号码
     */
    private String mobiles;

    /**
     * Leaves templateTag unassigned, unlike the five-argument constructor that build uses.
     */
    public SmsMsgEvent(String mobiles, Long uuid, Long templateId, Map<String, Object> paramsMap) {
        this.uuid = uuid;
        this.templateId = templateId;
        this.paramsMap = paramsMap;
        this.mobiles = mobiles;
    }

    public SmsMsgEvent(String mobiles, Long uuid, Long templateId, Map<String, Object> paramsMap, String templateTag) {
        this.uuid = uuid;
        this.templateId = templateId;
        this.paramsMap = paramsMap;
        this.templateTag = templateTag;
        this.mobiles = mobiles;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String mobiles;
        private Long uuid;
        private Long templateId;
        private Map<String, Object> paramsMap;
        private String templateTag;

        public Builder setMobiles(String mobiles) {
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
         * The map is created on the first call, so without any parameter the event gets a null
         * paramsMap; a repeated key keeps the later value.
         */
        public Builder setParams(String key, String object) {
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
         * Hands over the builder's own map, so later setParams calls on this builder also alter
         * the built event.
         */
        public SmsMsgEvent build() {
            return new SmsMsgEvent(mobiles, uuid, templateId, paramsMap, templateTag);
        }
    }
}
