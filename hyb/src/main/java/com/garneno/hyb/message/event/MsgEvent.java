package com.garneno.hyb.message.event;

import java.io.Serializable;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 消息事件类,用于将传递参数组合为一个实体类进行发送
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class MsgEvent implements Serializable {
	/**
	 * 调用方服务自传的唯一id
	 */
	protected Long uuid;
	/**
	 * 模版id
	 */
	protected Long templateId;
	/**
	 * 消息参数map
	 */
	protected Map<String, Object> paramsMap;
	/**
	 * 模板标签
	 */
	protected String templateTag;

}
