/*
 * Carries an email push request: the four template fields inherited from MsgEvent plus sender,
 * title, recipients, copy lists, body and attachment data. The 17-argument constructor checks
 * addresses by passing them to EmailAddressValidator and normalises the copy lists. The nested
 * Builder gathers values through chained setters and hands them all to that constructor in
 * build(). Lombok's no-argument and 13-field constructors and its generated setters assign fields
 * without these checks. Equality ignores the inherited fields because callSuper is false.
 */
package com.garneno.hyb.message.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 消息事件类,用于将传递参数组合为一个实体类进行发送
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class EmailMsgEvent extends MsgEvent {
	/**
	 * 邮件发送人
	 */
	private String mailSender;
	/**
	 * 邮件标题
	 */
	private String mailTitle;
	/**
	 * 邮件接收人
	 */
	private String toSingle;
	/**
	 * 收件人列表
	 */
	private List<String> toEmail;
	/**
	 * 抄送列表
	 */
	private List<String> ccEmail;
	/**
	 * 密送列表
	 */
	private List<String> bccEmail;
	/**
	 * 邮件主题
	 */
	private String subject;
	/**
	 * 邮件body
	 */
	private String body;
	/**
	 * body内容类型
	 */
	private String bodyContentType;
	/**
	 * 邮件附件路径
	 */
	private String filePath;
	/**
	 * 邮件附件内容
	 */
	private byte[] attachmentFileContent;
	/**
	 * 附件 MIME 类型
	 */
	private String attachmentMimeType;
	/**
	 * 附件名称
	 */
	private String fileNameForAttachment;

	/**
	 * 构造方法
	 * @param uuid uuid
	 * @param templateId 模版id
	 * @param paramsMap 参数
	 * @param templateTag 模板标签
	 * @param mailSender 邮件发送人
	 * @param mailTitle 邮件标题
	 * @param toSingle 邮件接收人
	 * @param toEmail 收件人列表
	 * @param ccEmail 抄送列表
	 * @param bccEmail 秘送列表
	 * @param subject 邮件主题
	 * @param body 邮件body
	 * @param bodyContentType body内容类型
	 * @param filePath 邮件附件路径
	 * @param attachmentFileContent 邮件附件内容
	 * @param attachmentMimeType 附件MIME类型
	 * @param fileNameForAttachment 附件名称
	 */
	public EmailMsgEvent(Long uuid, Long templateId, Map<String, Object> paramsMap, String templateTag,
						 String mailSender, String mailTitle, String toSingle, List<String> toEmail,
						 List<String> ccEmail, List<String> bccEmail, String subject, String body
			, String bodyContentType, String filePath, byte[] attachmentFileContent,
						 String attachmentMimeType, String fileNameForAttachment){
		// Base fields are set by MsgEvent's Lombok constructor, which assigns paramsMap directly,
		// so the event holds the caller's map instance.
		super(uuid, templateId, paramsMap, templateTag);
		this.mailSender = mailSender;
		this.mailTitle = mailTitle;
		this.toSingle = toSingle;
		// toSingle is passed to the validator unconditionally, including when it is null; the list
		// form is checked only as a fallback below.
		EmailAddressValidator.validateEmailAddress(toSingle);
		this.toEmail = toEmail;
		// The recipient list is validated only when no single recipient was given; if toSingle is
		// set, toEmail is stored as is, null included.
		if (Objects.isNull(toSingle)) {
			EmailAddressValidator.validateEmailAddress(toEmail);
		}
		// The copy and blind-copy fields never end up null: a missing or empty list becomes a new
		// empty ArrayList.
		this.ccEmail = setAddressList(ccEmail);
		this.bccEmail = setAddressList(bccEmail);
		this.subject = subject;
		this.body = body;
		this.bodyContentType = bodyContentType;
		this.filePath = filePath;
		this.attachmentFileContent = attachmentFileContent;
		this.attachmentMimeType = attachmentMimeType;
		this.fileNameForAttachment = fileNameForAttachment;
	}

	/**
	 * 邮件地址校验
	 * @param emailAddresses 邮件地址
	 * @return 邮件地址list
	 */
	private List<String> setAddressList(List<String> emailAddresses) {
		if (emailAddresses == null || emailAddresses.size() == 0) {
			 emailAddresses = new ArrayList<>();
		} else {
			EmailAddressValidator.validateEmailAddress(emailAddresses);
		}
		return emailAddresses;
	}

    /**
     * Each call returns an independent Builder whose fields all start as null.
     */
    public static Builder newBuilder(){
        return new Builder();
    }

	/**
	 * 邮件消息构建器
	 */
	public static class Builder {
		private Long uuid;
		private Long templateId;
		private Map<String, Object> paramsMap;
		private String templateTag;
		private String mailSender;
		private String mailTitle;
		private String toSingle;
		private List<String> toEmail;
		private List<String> ccEmail;
		private List<String> bccEmail;
		private String subject;
		private String body;
		private String bodyContentType;
		private String filePath;
		private byte[] attachmentFileContent;
		private String attachmentMimeType;
		private String fileNameForAttachment;

		public Builder setUuid(Long uuid) {
			this.uuid = uuid;
			return this;
		}

		public Builder setTemplateId(Long templateId) {
			this.templateId = templateId;
			return this;
		}

		/**
		 * 添加单个消息参数,参数map为空时先创建
		 */
		public Builder setParams(String key, String object) {
			// The map is created on the first call, so an event built without any setParams call
			// gets a null paramsMap; a repeated key overwrites the earlier value.
			if (Objects.isNull(paramsMap)) {
				paramsMap = new HashMap<>();
			}
			// The same map is handed to the built event, so calling setParams after build() also
			// changes that event's parameters.
			paramsMap.put(key, object);
			return this;
		}

		public Builder setTemplateTag(String templateTag) {
			this.templateTag = templateTag;
			return this;
		}

		public Builder setMailSender(String mailSender) {
			this.mailSender = mailSender;
			return this;
		}

		public Builder setMailTitle(String mailTitle) {
			this.mailTitle = mailTitle;
			return this;
		}

		public Builder setToSingle(String toSingle) {
			this.toSingle = toSingle;
			return this;
		}

		public Builder setToEmail(List<String> toEmail) {
			this.toEmail = toEmail;
			return this;
		}

		public Builder setCcEmail(List<String> ccEmail) {
			this.ccEmail = ccEmail;
			return this;
		}

		public Builder setBccEmail(List<String> bccEmail) {
			this.bccEmail = bccEmail;
			return this;
		}

		public Builder setSubject(String subject) {
			this.subject = subject;
			return this;
		}

		public Builder setBody(String body) {
			this.body = body;
			return this;
		}

		public Builder setBodyContentType(String bodyContentType) {
			this.bodyContentType = bodyContentType;
			return this;
		}

		public Builder setFilePath(String filePath) {
			this.filePath = filePath;
			return this;
		}

		public Builder setAttachmentFileContent(byte[] attachmentFileContent) {
			this.attachmentFileContent = attachmentFileContent;
			return this;
		}

		public Builder setAttachmentMimeType(String attachmentMimeType) {
			this.attachmentMimeType = attachmentMimeType;
			return this;
		}

		public Builder setFileNameForAttachment(String fileNameForAttachment) {
			this.fileNameForAttachment = fileNameForAttachment;
			return this;
		}

		/**
		 * Address checks run here through the constructor, so whatever the validator does on a bad
		 * address happens at build(), not in the setters.
		 */
		public EmailMsgEvent build() {
			return new EmailMsgEvent(uuid, templateId, paramsMap, templateTag, mailSender, mailTitle, toSingle,
					toEmail, ccEmail, bccEmail, subject, body, bodyContentType, filePath, attachmentFileContent,
					attachmentMimeType, fileNameForAttachment);
		}
	}

}
