package com.prisavia.ai.data.api.request;

/** Asks for an avatar picture drawn from a prompt. */
public class AvatarPromptRequest {
    public String prompt;

    public AvatarPromptRequest(String prompt) {
        this.prompt = prompt;
    }
}
