package com.prisavia.ai.data.bean;

import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.prisavia.ai.utils.SourceLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * A script template: its content holds each input's key as a placeholder that the entered value replaces.
 * Input types: 1 a number (at most maxCount), 2 a text, 3 one of the options or a text of one's own.
 */
public class TemplateBean implements Parcelable {
    public long id;
    public String name;
    public String content;
    public List<InputsBean> inputs;

    public TemplateBean() {
    }

    protected TemplateBean(Parcel in) {
        id = in.readLong();
        name = in.readString();
        content = in.readString();
        inputs = in.createTypedArrayList(InputsBean.CREATOR);
    }

    public static final Creator<TemplateBean> CREATOR = new Creator<TemplateBean>() {
        @Override
        public TemplateBean createFromParcel(Parcel in) {
            return new TemplateBean(in);
        }

        @Override
        public TemplateBean[] newArray(int size) {
            return new TemplateBean[size];
        }
    };

    public long getId() {
        return id;
    }

    /** The template's name (the tools tab's "refer" link shows it). */
    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public List<InputsBean> getInputs() {
        return inputs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(content);
        dest.writeTypedList(inputs);
    }

    /** One input of a template; the entered value lives in {@link #getValueLive()}. */
    public static class InputsBean implements Parcelable {
        public String id;
        public String key;
        public String name;
        public String title;
        public String hint;
        public int type;
        public int maxCount;
        public boolean primary;
        public List<String> options;
        public transient MutableLiveData<String> valueLive = new MutableLiveData<>();
        /** Whether this input is filled in (true once its value is not empty). */
        public transient SourceLiveData<Boolean> inputState;

        public InputsBean() {
        }

        protected InputsBean(Parcel in) {
            id = in.readString();
            key = in.readString();
            name = in.readString();
            title = in.readString();
            hint = in.readString();
            type = in.readInt();
            maxCount = in.readInt();
            primary = in.readByte() != 0;
            options = in.createStringArrayList();
            String value = in.readString();
            if (value != null) {
                setInputValue(value);
            }
        }

        public static final Creator<InputsBean> CREATOR = new Creator<InputsBean>() {
            @Override
            public InputsBean createFromParcel(Parcel in) {
                return new InputsBean(in);
            }

            @Override
            public InputsBean[] newArray(int size) {
                return new InputsBean[size];
            }
        };

        /** The name the "fill this in" tip shows. */
        public String getId() {
            return id;
        }

        /** The placeholder in the template content. */
        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        /** Type 3: the chosen option (the custom option's title when the user writes their own). */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHint() {
            return hint;
        }

        public int getType() {
            return type;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public boolean isPrimary() {
            return primary;
        }

        public List<String> getOptions() {
            return options != null ? options : new ArrayList<>();
        }

        public MutableLiveData<String> getValueLive() {
            if (valueLive == null) {
                valueLive = new MutableLiveData<>();
            }
            return valueLive;
        }

        public void setInputValue(String value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                getValueLive().setValue(value);
            } else {
                getValueLive().postValue(value);
            }
        }

        /** Ties {@code state} to this input's value: it follows whether the value is filled in. */
        public void setInputState(SourceLiveData<Boolean> state) {
            if (inputState == state) {
                return;
            }
            if (inputState != null) {
                inputState.removeSource(getValueLive());
            }
            inputState = state;
            if (state != null) {
                state.addSource(getValueLive(), value -> state.setValue(!TextUtils.isEmpty(value)));
            }
        }

        public SourceLiveData<Boolean> getInputState() {
            return inputState;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(key);
            dest.writeString(name);
            dest.writeString(title);
            dest.writeString(hint);
            dest.writeInt(type);
            dest.writeInt(maxCount);
            dest.writeByte((byte) (primary ? 1 : 0));
            dest.writeStringList(options);
            dest.writeString(getValueLive().getValue());
        }
    }
}
