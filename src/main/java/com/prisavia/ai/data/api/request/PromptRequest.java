package com.prisavia.ai.data.api.request;

import java.util.List;

import model.ChatMessage;

/** A conversation with a role, with the role's answer mode. */
public class PromptRequest extends ChatRequest {
    public int type;
    public int mode;
    public boolean skipIntro;

    public PromptRequest(long roleId, int type, int mode, List<ChatMessage> messages, boolean skipIntro) {
        super(roleId, messages);
        this.type = type;
        this.mode = mode;
        this.skipIntro = skipIntro;
    }
}
