package com.garneno.hyb.message.service;

import com.baomidou.mybatisplus.plugins.Page;
import com.garneno.hyb.message.model.MessageTemplate;

import java.util.List;
import java.util.Map;

/**
 * Template lookups and changes. The list queries return rows as maps, not as MessageTemplate
 * objects.
 */
public interface MessageTemplateService {

    /**
     * 根据消息模板id查询消息模板
     *
     * @param id
     * @return
     */
    MessageTemplate selectByIdOrTag(String id);

    /**
     * Numeric id lookup; selectByIdOrTag takes a String instead.
     */
    MessageTemplate selectById(Long id);

    /**
     * 添加消息模板
     *
     * @param messageTemplate
     */
    void addMessageTemplate(MessageTemplate messageTemplate);

    /**
     * 更新邮消息模板
     *
     * @param messageTemplate
     */
    void updateMessageTemplateById(MessageTemplate messageTemplate);

    /**
     * 分页查询消息模板，可以根据消息模板标签查询
     *
     * @param pageParam
     * @param paramMap
     * @return
     */
    Page selectByCondition(Page pageParam, Map<String, Object> paramMap);

    /**
     * 设置消息模板的启用状态
     *
     * @param id
     */
    void updateEnableStatus(Long id, Integer enableStatus);

    /**
     * 查询所有模板
     *
     * @return
     */
    List<Map<String, Object>> selectAllTemplate();

    /**
     * 根据消息模板用途查询对应模板
     *
     * @param templatePurpose
     * @return
     */
    List<Map<String, Object>> selectByTemplatePurpose(Integer templatePurpose);

}
