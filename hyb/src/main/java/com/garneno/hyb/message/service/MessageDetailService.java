package com.garneno.hyb.message.service;

import com.baomidou.mybatisplus.plugins.Page;
import com.garneno.hyb.message.model.MessageDetail;

import java.util.List;
import java.util.Map;

/**
 * Message store operations. Most read and write calls address messages by the userId, msgType and
 * page arguments together.
 */
public interface MessageDetailService {

    /**
     * 添加消息
     *
     * @param messageDetail
     */
    void addMessageDetail(MessageDetail messageDetail);

    /**
     * 添加批量消息
     *
     * @param messageDetailList
     */
    void addBatch(List<MessageDetail> messageDetailList);

    /**
     * 获取用户某类型的消息列表
     *
     * @param userId
     * @param msgType
     * @return
     */
    Page getListMessage(String userId, Integer msgType, Integer page, Page pageParam);

    /**
     * 根据用户identify和消息类型查询指定消息列表
     *
     * @param pageParam
     * @param paramMap
     * @return
     */
    Page getListMessageByParam(Page pageParam, Map<String, Object> paramMap);

    /**
     * 获取用户某类型的消息数量
     *
     * @param userId
     * @param msgType
     * @return
     */
    Long getListUnReadMessage(String userId, Integer msgType, Integer page);

    /**
     * 批量设置消息已读
     */
    void batchUpdateMessageReadStatus(List messageIds);

    /**
     * 根据用户id、消息类型面设置某类型的消息全部已读
     *
     * @param userId
     * @param msgType
     */
    void setMessageRead(String userId, Integer msgType, Integer page);

    /**
     * 根据MsgListId类型查消息内容
     *
     * @param msgListId
     * @param pageParam
     * @return
     */
    Page selectByMsgListId(Long msgListId, Page pageParam);

    /**
     * 查询用户最新的一条未读消息
     * @param userId
     * @param type
     * @return
     */
    Map<String, Object> selectLatestMessasge(String userId, Integer type, Integer page);

    /**
     * Addressed by the same userId, msgType and page arguments as setMessageRead.
     */
    void deleteMessage(String userId, Integer msgType, Integer page);

    /**
     * status comes first, ahead of the userId, msgType and page arguments.
     */
    void updateMessageStatus(Integer status, String userId, Integer msgType, Integer page);

    Long getMessageStatus(String userId, Integer userType, Integer page);
    /**
     * 通过MsgDetailId获取详细消息
     *
     * @param msgDetailId
     * @return
     */
    MessageDetail selectByMsgDetailID(Long msgDetailId);

    /**
     * Acts on one message by its msgDetailId.
     */
    void setMessageReadByMsgDetailId(Long msgDetailId);

    void setMessageContactTimeByMsgDetailId(Long msgDetailId);

    void setMessageSendByMsgDetailId(Long msgDetailId);

    /**
     * Batch form of setMessageSendByMsgDetailId over a list of detail ids.
     */
    void batchSetMessageSend(List<Long> msgDetailIds);

    /**
     * Acts on a msgListId, not on a single detail id.
     */
    void setMessageSendByMsgListId(Long msgListId);

    void setMessageContactTimeByMsgListId(Long msgListId);
}
