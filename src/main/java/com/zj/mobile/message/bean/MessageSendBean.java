/*
 * Packages an outgoing chat message as a pair: a SenderAndReciver with both parties' names,
 * avatars, numbers, target and conversation, and a SenderContent built by one of its static
 * factories. Each factory fixes the contentType string and fills only the fields that type uses.
 * makeMessageContent maps that contentType to a short preview line. The convert*Extra and toExtra
 * methods serialize whichever attached card, mention or forward payload is present with Gson, and
 * return null when it is absent. Preview generation for an @ message also writes atContent onto
 * the sender side, so getAtContent is filled only after makeMessageContent has run on such a
 * message.
 */
package com.zj.mobile.message.bean;

import android.text.Editable;

import com.privatia.imsdk.data.IMApplyGroupMessage;
import com.privatia.imsdk.data.IMCardLinkMessage;
import com.privatia.imsdk.data.IMCombineForwardMessage;
import com.privatia.imsdk.data.IMLinkMessage;
import com.privatia.imsdk.data.IMLinkPostMessage;
import com.privatia.imsdk.data.IMQuestionMessage;
import com.privatia.imsdk.data.IMQuestionPostMessage;
import com.privatia.imsdk.data.IMThirdCardMessage;
import com.privatia.imsdk.data.IMThirdPostMessage;
import com.privatia.imsdk.data.group.AtExtra;
import com.privatia.imsdk.data.group.IMCustomTipMessage;
import com.privatia.imsdk.data.group.IMEmailMessage;
import com.google.gson.Gson;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.quantum.EncryptFileBean;
import com.zj.mobile.message.widget.AtSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageSendBean {

	private SenderContent content;

	public SenderAndReciver getSenderAndReciver() {
		return senderAndReciver;
	}

	private SenderAndReciver senderAndReciver;

	/**
	 * Both parts are stored as given; makeMessageContent reads content and, for @ messages, writes
	 * into senderAndReciver.
	 */
	public MessageSendBean(SenderAndReciver senderAndReciver,SenderContent content) {
		this.content = content;
		this.senderAndReciver = senderAndReciver;
	}

	public SenderContent getContent() {
		return content;
	}

	/**
	 * Chooses the preview by the exact contentType string. Media and notice types give fixed
	 * bracketed labels, and the encrypted document label is followed by its file name. Plain,
	 * burn-text, question and custom-tip types give the stored text. Card types put a label before
	 * the card title, and burn media give one fixed notice. Any unmatched type, such as
	 * template/email, template/readTag or the hidden group application type, falls through to the
	 * default label at the end.
	 */
	public String makeMessageContent() {
		switch (content.getContentType()) {
			case "template/lzjm/document":
				return "[加密文件]"+ content.getFile_name();
			case "template/lzjm/picture":
				return "[加密图片]";
			case "template/lzjm/vmedia":
				return "[加密视频]";
			case "file":
				return "[文件]";
			case "group/bulletin":
				return "[群公告]";
			case "template/group_createFastNotice":
				return "[快通知]";
			case "template/combine_forward":
				return "[合并转发]";
			case "audio":
				return "[语音]";
			case "image":
				return "[图片]";
			case "video":
				return "[视频]";
			case "template/hide/newFriendNotification":
				return "[好友申请]";
			// The stored text is the JSON written by buildText. Its raw form is copied to the
			// sender side as atContent, and getAtTextContent parses it so that only its body is
			// returned as the preview.
			case "template/application/at":
				senderAndReciver.atContent = content.getText();
				return content.getAtTextContent();
			case "text":
			case "template/helper/jiutian_text":
			case "template/push/burnt":
			case "template/custom_tip":
				return content.getText();
			case "template/helper/thirdApp":
				// Shown as the app name in brackets followed by the card title.
				return "["+ content.getThirdCardMessage().getApp() +"]"+content.getThirdCardMessage().getTitle();
			case "template/helper/link":
				// A missing card leaves only the label and a trailing space.
				return "[链接] " + (content.getCardLinkMessage() != null ? content.getCardLinkMessage().getTitle() : "");
			case "template/link":
				// The outer class reads the nested class's private imLinkMessage field directly
				// rather than through a getter.
				return "[链接] " + (content.imLinkMessage != null ? content.imLinkMessage.title : "");
			// All three burn media types share one notice, so the preview does not show which
			// media kind was sent.
			case "template/push/burnv":
			case "template/push/burni":
			case "template/push/burna":
				return "这是一条阅后即焚消息";
		}
		return "其他消息";
	}

	/**
	 * Parses the attached JSON object into a ResponseMessageDetailsBean.Annex and reports whether
	 * it carries an announcement. A null jsonObject, as left by the nine-argument constructor, or
	 * any parse error is swallowed by the catch and yields false.
	 */
	private boolean isGroupBulletin(){
		Gson gson = new Gson();
		try {
			ResponseMessageDetailsBean.Annex annex = gson.fromJson(senderAndReciver.getJsonObject().toString(), ResponseMessageDetailsBean.Annex.class);
			if(annex != null && annex.getAnnouncementMessage() != null){
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Both parties of a message. Every field is fixed at construction except jsonObject, which has
	 * a setter, and atContent, which makeMessageContent writes.
	 */
	public static class SenderAndReciver {
        /**
         * 发送方名称
         */
		private String senderName;
        /**
         * 发送方头像
         */
		private String senderAva;
        /**
         * 发送方号码
         */
		private String sender;
        /**
         * 接收方名称
         */
		private String receiverName;

		public JSONObject getJsonObject() {
			return jsonObject;
		}

		public void setJsonObject(JSONObject jsonObject) {
			this.jsonObject = jsonObject;
		}

		/**
		 * Extra JSON payload; null when built with the nine-argument constructor, in which case
		 * isGroupBulletin returns false.
		 */
		private JSONObject jsonObject;

		/**
         * 接收方头像
         */
		private String receiverAva;
        /**
         * 群聊名称
         */
		private String groupName;
        /**
         * 群聊中用户昵称
         */
		private String senderGroupNick;
        /**
         * 接收方号码（单聊时接收方号码，群聊时群号）
         */
		private String target;
        /**
         * 会话Id
         */
		private String conversationId;

        /**
         * @消息发送的内容
         */
        private String atContent;

        /**
         * Null until makeMessageContent has handled a template/application/at message for this
         * pair.
         */
        public String getAtContent() { return atContent; }
		public SenderAndReciver(String senderName, String senderAva, String sender, String receiverName, String receiverAva, String groupName, String senderGroupNick, String target, String conversationId, JSONObject jsonObject) {
			this.senderName = senderName;
			// The sender avatar becomes an empty string whenever the injected configuration says
			// photos are not shown; the receiver avatar is always kept as passed.
			this.senderAva = !InjectionWrapper.getTempInjection().showPhoto()?"":senderAva;
			this.sender = sender;
			this.receiverName = receiverName;
			this.receiverAva = receiverAva;
			this.groupName = groupName;
			this.senderGroupNick = senderGroupNick;
			this.target = target;
			this.conversationId = conversationId;
			this.jsonObject = jsonObject;
		}

		public SenderAndReciver(String senderName, String senderAva, String sender, String receiverName, String receiverAva, String groupName, String senderGroupNick, String target, String conversationId) {
          // Same as the full constructor, with jsonObject left null.
          this(senderName,senderAva,sender,receiverName,receiverAva,groupName,senderGroupNick,target,conversationId,null);
		}

		public String getSenderName() {
			return senderName;
		}

		public String getSenderAva() {
			return senderAva;
		}

		public String getSender() {
			return sender;
		}

		public String getReceiverName() {
			return receiverName;
		}

		public String getReceiverAva() {
			return receiverAva;
		}

		public String getGroupName() {
			return groupName;
		}

		public String getSenderGroupNick() {
			return senderGroupNick;
		}

		public String getTarget() {
			return target;
		}

		public String getConversationId() {
			return conversationId;
		}

        /**
         * 区分单聊和群聊
         */
        public boolean isGroup() {
			// A target counts as a group only when it both starts with the fixed group-number
			// prefix and ends with the fixed group suffix; anything else is treated as a
			// one-to-one chat.
			return target.startsWith("sip:1252000199") && target.endsWith("@groups.im.example");
        }
	}

	/**
	 * Message body whose contentType string decides which of the fields below are meaningful.
	 * Instances come only from the static build* factories because the constructor is private, and
	 * any field a factory leaves unset stays null or 0.
	 */
	public static class SenderContent {
		private String contentType;
		private String text;
		private String refMsgId;
		private String path;
		/**
		 * Path of the encrypted copy taken from EncryptFileBean, while path keeps the original
		 * file; set only by buildLZJMFile.
		 */
		private String lzjmPath;
		private String thumbnailPath;
		private long duration;
		private int width;
		private int height;
		/**
		 * Filled from the file on disk by buildFile and buildLZJMFile; when the file does not
		 * exist, file_name stays null and size stays 0.
		 */
		private String file_name;
		private long size;
		/**
		 * Key material copied from the EncryptFileBean in buildLZJMFile; the setters let callers
		 * replace it afterwards.
		 */
		private String sm4SecretKey;
		private String sm4SecretIv;
		private String sm2SecretId;

		/**
		 * Each payload is set by exactly one factory and serialized by its matching convert*Extra
		 * method, or by toExtra for combineForward; that method returns null when the payload is
		 * absent.
		 */
		private IMLinkMessage imLinkMessage;
		private IMCardLinkMessage cardLinkMessage;
		private IMCustomTipMessage imCustomTipMessage;
		private IMQuestionMessage imQuestionMessage;
		private IMThirdCardMessage thirdCardMessage;
		private IMEmailMessage imEmailMessage;
		private IMCombineForwardMessage combineForward;
		private IMApplyGroupMessage imApplyGroupMessage;

		public  List<AtExtra> getAtExtras() {
			return atExtras;
		}


		/**
		 * One entry per AtSpan found by buildText, holding the span range and, for a named
		 * mention, the name and phone. It is null for every other message, and converAtExtra
		 * serializes it.
		 */
		private  List<AtExtra> atExtras;

		public String getRefMsgId() {
			return refMsgId;
		}

		public long getSize() {
			return size;
		}

		public String getFile_name() {
			return file_name;
		}

		/**
		 * Parses text as AtContentBean JSON and returns its body, so it fits only text written by
		 * the mention branch of buildText.
		 */
		public String getAtTextContent() { return new Gson().fromJson(text, AtContentBean.class).getBody(); }

		public String getSm4SecretKey() {
			return sm4SecretKey;
		}

		public void setSm4SecretKey(String sm4SecretKey) {
			this.sm4SecretKey = sm4SecretKey;
		}

		public String getSm4SecretIv() {
			return sm4SecretIv;
		}

		public void setSm4SecretIv(String sm4SecretIv) {
			this.sm4SecretIv = sm4SecretIv;
		}

		public String getSm2SecretId() {
			return sm2SecretId;
		}

		public void setSm2SecretId(String sm2SecretId) {
			this.sm2SecretId = sm2SecretId;
		}

		public IMCardLinkMessage getCardLinkMessage() {
			return cardLinkMessage;
		}

		public IMThirdCardMessage getThirdCardMessage() {
			return thirdCardMessage;
		}

		public void setThirdCardMessage(IMThirdCardMessage thirdCardMessage) {
			this.thirdCardMessage = thirdCardMessage;
		}

		public void setCardLinkMessage(IMCardLinkMessage cardLinkMessage) {
			this.cardLinkMessage = cardLinkMessage;
		}

		public IMQuestionMessage getImQuestionMessage() {
			return imQuestionMessage;
		}

		public void setImQuestionMessage(IMQuestionMessage imQuestionMessage) {
			this.imQuestionMessage = imQuestionMessage;
		}

		public String getContentType() {
			return contentType;
		}

		public String getText() {
			return text;
		}

		public String getPath() {
			return path;
		}

		public String getLzjmPath() {
			return lzjmPath;
		}

		public String getThumbnailPath() {
			return thumbnailPath;
		}

		public long getDuration() {
			return duration;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		private SenderContent() {}

		public static SenderContent buildText(CharSequence text) {
			return buildText(text,null);
		}

		public static SenderContent buildText(CharSequence text, boolean isBurn) {
			// With isBurn true the text is flattened with toString, which drops any AtSpan
			// mentions, and no reply id is attached.
			return isBurn? buildBurnText(text.toString()):buildText(text,null);
		}

		/**
		 * Starts as plain text and switches to template/application/at only when text is an
		 * Editable carrying at least one AtSpan. In that case text holds AtContentBean JSON
		 * instead of the raw string.
		 */
		public static SenderContent buildText(CharSequence text, String refMsgId) {
			SenderContent content = new SenderContent();
			content.contentType = "text";

			if (text instanceof Editable){
				Editable editable = (Editable) text;
				AtSpan[] atSpan = editable.getSpans(0, editable.length(), AtSpan.class);
				if (atSpan != null && atSpan.length > 0) {
					content.atExtras = new ArrayList<>();

					// The JSON is built from the raw string and the all-members flag of the first
					// span only.
					AtContentBean atContentBean = new AtContentBean(text.toString(), atSpan[0].isAll());

					// Example: an Editable with an all-members span at 0..4 and a span for one
					// member at 5..10 yields two AtExtra entries, (0,4) and (name, phone, 5,10).
					// Only that member's phone is added to the phone list.
					for (AtSpan atSpan1 : atSpan) {
						int atStart = editable.getSpanStart(atSpan1);
						int atEnd = editable.getSpanEnd(atSpan1);

						if (atSpan1.isAll()) {
							content.atExtras.add(new AtExtra(atStart,atEnd));
						} else {
							content.atExtras.add(new AtExtra(atSpan1.getName(), atSpan1.getPhone(), atStart, atEnd));
							atContentBean.getPhoneList().add(atSpan1.getPhone());
						}
					}

					content.text = atContentBean.toJsonString();
				}
			}

			// Any span found above guarantees a non-empty atExtras, so this picks the @ type. The
			// else branch stores the raw string only when no JSON was written.
			if (content.atExtras != null && !content.atExtras.isEmpty()) {
				content.contentType = "template/application/at";
			} else {
				content.text = text.toString();
			}

			// Stored as given and may be null; the single-argument buildText passes null.
			content.refMsgId = refMsgId;
			return content;
		}

		public static SenderContent buildGroupNotifyMsg(CharSequence text,String refMsgId){
			SenderContent content = new SenderContent();
			// The preview for this type is a fixed label, so the text itself only travels with the
			// message.
			content.contentType ="template/group_createFastNotice";
			content.text = text.toString();
			content.refMsgId = refMsgId;
			return content;
		}

		public static SenderContent buildAddFriendMsg(CharSequence text,String refMsgId){
			SenderContent content = new SenderContent();
			content.contentType ="template/hide/newFriendNotification";
			content.text = text.toString();
			content.refMsgId = refMsgId;
			return content;
		}

		/**
		 * The preview reads this message's title, and convertLinkExtra serializes it.
		 */
		public static SenderContent buildLinkCard(IMLinkMessage message){
			SenderContent content = new SenderContent();
			content.contentType = "template/link";
			content.imLinkMessage = message;
			return content;
		}

		/**
		 * 接入方卡片消息
		 */
		public static SenderContent buildThirdLinkCard(IMThirdCardMessage message){
			SenderContent content = new SenderContent();
			content.contentType = "template/helper/thirdApp";
			content.setThirdCardMessage(message);
			return content;
		}

		/**
		 * 助手链接卡片消息
		 */
		public static SenderContent buildCardLinkCard(IMCardLinkMessage message){
			SenderContent content = new SenderContent();
			content.contentType = "template/helper/link";
			content.setCardLinkMessage(message);
			return content;
		}

		/**
		 * 问答卡片消息
		 */
		public static SenderContent buildAnswerCard(IMQuestionMessage message){
			SenderContent content = new SenderContent();
			content.contentType = "template/helper/jiutian_text";
			content.setImQuestionMessage(message);
			return content;
		}

		/**
		 * template/email has no case in makeMessageContent, so its preview is the default label.
		 */
		public static SenderContent buildEmailCard(IMEmailMessage message){
			SenderContent content = new SenderContent();
			content.contentType = "template/email";
			content.imEmailMessage = message;
			return content;
		}

		public static SenderContent buildCustomTip(IMCustomTipMessage message){
			SenderContent content = new SenderContent();
			content.contentType = "template/custom_tip";
			content.imCustomTipMessage = message;
			// The tip content is copied into text so that the custom_tip case of
			// makeMessageContent can return it directly.
			content.text = content.imCustomTipMessage.content;
			return content;
		}

		public static SenderContent buildImage(String path, int width, int height, boolean isBurn) {
			SenderContent content = new SenderContent();
			// A burn image gets the burni type, and its preview is only the generic burn notice.
			content.contentType = isBurn ? "template/push/burni":"image";
			content.path = path;
			content.width = width;
			content.height = height;

			return content;
		}

		public static SenderContent buildApplyGroup(){
			SenderContent senderContent = new SenderContent();
			// Hidden group application type with fixed title and content strings.
			// convertGroupApplyExtra serializes the payload, and makeMessageContent has no case
			// for this type.
			senderContent.contentType = "template/hide/group_application_verify";
			IMApplyGroupMessage imApplyGroupMessage = new IMApplyGroupMessage();
			imApplyGroupMessage.title = "title";
			imApplyGroupMessage.content = "content";
			senderContent.imApplyGroupMessage = imApplyGroupMessage;
			return senderContent;
		}

		public static SenderContent buildVideo(String path, String thumbnailPath,
											   long duration, int width, int height,boolean isBurn) {
			SenderContent content = new SenderContent();
			// As with images, isBurn switches to the burn video type; thumbnail, duration and size
			// are kept either way.
			content.contentType = isBurn ? "template/push/burnv":"video";
			content.path = path;
			content.thumbnailPath = thumbnailPath;
			content.duration = duration;
			content.width = width;
			content.height = height;

			return content;
		}

		public static SenderContent buildAudio(String path, long duration, boolean isBurn) {
			SenderContent content = new SenderContent();
			content.contentType = isBurn ? "template/push/burna":"audio";
			content.path = path;
			content.duration = duration;

			return content;
		}

		public static SenderContent buildFile(String filePath) {
			SenderContent content = new SenderContent();
			content.contentType = "file";
			content.path = filePath;
			File file = new File(filePath);
			// Size and name come from the file only if it exists at call time.
			if (file.exists()){
				content.size = file.length();
				content.file_name = file.getName();
			}
			return content;
		}

		/**
		 * contentType is taken from the caller unchanged. Only the template/lzjm document, picture
		 * and vmedia types have their own previews; any other value falls to the default label.
		 */
		public static SenderContent buildLZJMFile(String contentType,String originFilePath,EncryptFileBean encryptFile, long duration) {
			SenderContent content = new SenderContent();
			content.contentType = contentType;
			content.path = originFilePath;
			content.lzjmPath = encryptFile.getPath();
			content.sm2SecretId = encryptFile.getSecretId();
			content.sm4SecretKey = encryptFile.getSM4key();
			content.sm4SecretIv = encryptFile.getSM4Iv();
			// Size and name are measured on the original file, not the encrypted copy.
			File file = new File(originFilePath);
			if (file.exists()){
				content.size = file.length();
				content.file_name = file.getName();
			}
			content.duration = duration;
			return content;
		}

		public static SenderContent buildCombineForward(IMCombineForwardMessage imForward) {
			SenderContent content = new SenderContent();
			content.contentType = "template/combine_forward";
			content.combineForward = imForward;
			return content;
		}

		/**
		 * Carries only the type, with no body or payload.
		 */
		public static SenderContent buildReadTag() {
			SenderContent content = new SenderContent();
			content.contentType = "template/readTag";
			return content;
		}

		/**
		 * Unlike burn media, this type previews as the text itself.
		 */
		public static SenderContent buildBurnText(String text) {
			SenderContent senderContent = new SenderContent();
			senderContent.contentType = "template/push/burnt";
			senderContent.text = text;
			return senderContent;
		}

		/**
		 * Only the combined-forward payload is serialized here.
		 */
		public String toExtra(){
			if (combineForward!= null){
				return new Gson().toJson(combineForward);
			}
			return null;
		}

		/**
		 * Serializes the mention ranges as a JSON array; null when buildText found no AtSpan.
		 */
		public String converAtExtra(){
			if (atExtras != null){
				return new Gson().toJson(atExtras);
			}
			return null;
		}

		/**
		 * The card is first serialized to a JSON string, that string is handed to an
		 * IMLinkPostMessage, and the wrapper is what gets serialized and returned.
		 */
		public String convertCardLinkExtra(){
			if (getCardLinkMessage() != null){
				String s = new Gson().toJson(getCardLinkMessage());
				IMLinkPostMessage mm = new IMLinkPostMessage(s);
				return new Gson().toJson(mm);
			}
			return null;
		}

		/**
		 * Same two-step wrapping as convertCardLinkExtra, using IMQuestionPostMessage.
		 */
		public String convertQuestionExtra(){
			if (getImQuestionMessage() != null){
				String s = new Gson().toJson(getImQuestionMessage());
				IMQuestionPostMessage ms = new IMQuestionPostMessage(s);
				return new Gson().toJson(ms);
			}
			return null;
		}

		/**
		 * Same two-step wrapping, using IMThirdPostMessage.
		 */
		public String convertThirdExtra(){
			if (getThirdCardMessage() != null){
				String tjString = new Gson().toJson(getThirdCardMessage());
				IMThirdPostMessage mm = new IMThirdPostMessage(tjString);
				return new Gson().toJson(mm);
			}
			return null;
		}

		/**
		 * Unlike the card types, this and the following payloads are serialized directly, without
		 * a post-message wrapper.
		 */
		public String convertLinkExtra(){
			if (imLinkMessage!= null){
				return new Gson().toJson(imLinkMessage);
			}
			return null;
		}

		public String convertEmailExtra(){
			if (imEmailMessage != null){
				return new Gson().toJson(imEmailMessage);
			}
			return null;
		}

		public String convertCustomTipExtra(){
			if (imCustomTipMessage!= null){
				return new Gson().toJson(imCustomTipMessage);
			}
			return null;
		}

		public String convertGroupApplyExtra(){
			if (imApplyGroupMessage!= null){
				return new Gson().toJson(imApplyGroupMessage);
			}
			return null;
		}
	}
}
