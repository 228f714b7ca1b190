package com.prisavia.ai.module.tool2.template.history;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.prisavia.ai.utils.EntityListSource;

import entity.LocalHistoryBean;

/**
 * Turns a template result into a local history record and back: type, text and time go to the record's own
 * columns, the session (name) and template id into its name and extra (the whole item as JSON).
 */
public class HistoryConverter extends EntityListSource.EntityConverter<HistoryItem> {

    public final Gson gson;

    public HistoryConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public HistoryItem toModel(LocalHistoryBean record) {
        HistoryItem item = null;
        try {
            item = gson.fromJson(record.getExtra(), HistoryItem.class);
        } catch (JsonParseException ignored) {
            // an extra that is not an item: the columns still say most of it
        }
        if (item == null) {
            item = new HistoryItem().setSessionId(record.getName());
        }
        return item.setId(record.getId())
                .setType(record.getType())
                .setContent(record.getMessage())
                .setTimestamp(record.getCreateTime());
    }

    @Override
    public LocalHistoryBean toEntity(HistoryItem item) {
        LocalHistoryBean record = new LocalHistoryBean();
        record.setId(item.getId());
        record.setType(item.getType());
        record.setName(item.getSessionId());
        record.setMessage(item.getContent());
        record.setCreateTime(item.getTimestamp());
        record.setUpdateTime(item.getTimestamp());
        record.setExtra(gson.toJson(item));
        return record;
    }
}
