package entity;

import java.io.Serializable;

/** The values once entered into a template's inputs, to fill the form again. */
public class VideoInputs implements Serializable {

    public static class InputValue implements Serializable {
        public String key;
        public String value;

        public InputValue() {
        }

        public InputValue(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
