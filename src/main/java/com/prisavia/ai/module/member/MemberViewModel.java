/*
 * Drives a membership purchase screen. At construction it loads the product list from the
 * repository, chat tips and the compliance state from the region, and evaluation categories from a
 * bundled asset, and publishes each through LiveData or single-shot events. A purchase starts in
 * pay, which fetches an order from the repository. startPayment then builds a payload and hands it
 * to PaymentManager, and after a successful payment launchPayment asks the repository for the
 * status and refreshes on success. The paying flag blocks a second order fetch while one is in
 * flight, and the entrance field set by setEntrance feeds the purchase analytics in trackPurchase.
 */
package com.prisavia.ai.module.member;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garnerix.pro.R;
import com.prisavia.ai.module.browser.BrowserActivity;
import com.prisavia.ai.module.login.LoginActivity;
import com.prisavia.ai.sdk.turbo.TurboSdk;
import com.prisavia.ai.utils.BooleanUtils;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.StringUtils;
import com.prisavia.ai.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import callback.PayCallback;

import memberinfo.MemberInfo;

import app.AppContext;
import app.AppSession;

import logging.ErrorLogger;

import report.PayReporter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import app.text.StringResolver;

import com.prisavia.ai.base.BaseViewModel;

import androidx.annotation.Keep;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import helper.PaymentHelper;

import event.SingleLiveEvent;

import response.MembershipList;
import response.PayResult;

import model.EvaluateUI;
import model.MemberInfoDto;
import model.Membership;

import payment.PaymentManager;

import payinfo.PayInfo;

import app.strings.AppUrls;

import region.RegionInfo;

import app.chat.repository.MemberRepository;
import repository.UserSession;

@Keep
public class MemberViewModel extends BaseViewModel {
    public static final String TAG = "";

    public final MemberRepository repository;
    public final UserSession userSession;
    public final Gson gson;

    /**
     * Filled only by loadProducts on success; it stays null until then, so findDefaultProduct
     * returns null before the first load completes.
     */
    public final MutableLiveData<List<Membership>> products = new MutableLiveData<>();

    public final SingleLiveEvent<?> payEvent = new SingleLiveEvent<>();
    public final MutableLiveData<String> expireText = new MutableLiveData<>();
    public final MutableLiveData<String> buttonText = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> refreshEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<?> renewEvent = new SingleLiveEvent<>();
    public final MutableLiveData<Boolean> discountVisible = new MutableLiveData<>();
    public final MutableLiveData<String> chatTips = new MutableLiveData<>();
    public final MutableLiveData<CharSequence> priceText = new MutableLiveData<>();
    public final MutableLiveData<List<EvaluateUI>> categories = new MutableLiveData<>();
    public final SingleLiveEvent<?> complianceEvent = new SingleLiveEvent<>();
    public final MutableLiveData<SpannableStringBuilder> agreementText = new MutableLiveData<>();
    /**
     * Starts as true, so the region gate in showPayDialog passes until something sets it to false;
     * onLoggedIn sets it back to true.
     */
    public final MutableLiveData<Boolean> loggedIn = new MutableLiveData<>(true);
    public final SingleLiveEvent<?> retryEvent = new SingleLiveEvent<>();
    /**
     * Starts as false and is set by loadComplianceFlag during construction; buildAgreementText
     * runs only on the paths that set it to true.
     */
    public final MutableLiveData<Boolean> compliant = new MutableLiveData<>(false);

    /**
     * Set to true in the order fetch's onSubscribe and cleared in its onSuccess or onError, so pay
     * ignores calls made while a fetch is pending.
     */
    public boolean paying;

    /**
     * Defaults to 0, which setEntrance treats as "not yet set"; trackPurchase skips its
     * parameterized event while it is 0 or -1.
     */
    @MemberActivity.SourceType
    public int entrance;

    @Inject
    public MemberViewModel(MemberRepository repository, UserSession userSession, Gson gson) {
        this.repository = repository;
        this.userSession = userSession;
        this.gson = gson;

        // loadProducts is asynchronous, while the other three loaders run synchronously here and
        // read RegionInfo and the asset file while the view model is being built.
        loadProducts();
        loadChatTips();
        loadCategories();
        loadComplianceFlag();
    }

    public final void loadCategories() {
        String categoriesJson = readAssetText(AppContext.getContext(), StringResolver.resolve("", ""));
        List<EvaluateUI> categories = parseCategories(categoriesJson);
        this.categories.setValue(categories);
    }

    public final void loadComplianceFlag() {
        // Region 107 always counts as compliant; other regions fall through to a check on the
        // prefix and suffix of the upper-cased country code.
        if (RegionInfo.getRegionId() == 107) {
            buildAgreementText();
            compliant.setValue(true);
        } else {
            String countryCode = RegionInfo.getCountryCode();
            // A null or empty country code counts as non-compliant and leaves agreementText unset.
            if (TextUtils.isEmpty(countryCode)) {
                compliant.setValue(false);
                return;
            }
            // Upper-casing with the default locale lets the prefix and suffix checks match codes
            // of either case.
            String upperCase = countryCode.toUpperCase(Locale.getDefault());
            if (upperCase.startsWith(StringResolver.resolve("", "")) && upperCase.endsWith(StringResolver.resolve("", ""))) {
                buildAgreementText();
                compliant.setValue(true);
            } else {
                compliant.setValue(false);
            }
        }
    }

    public final void buildAgreementText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder(StringResolver.resolve("", ""));

        // Color.parseColor throws IllegalArgumentException if the resolved colour string cannot be
        // parsed.
        ForegroundColorSpan spanColor = new ForegroundColorSpan(Color.parseColor(StringResolver.resolve("", "")));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                BrowserActivity.start(AppContext.getContext(), AppUrls.AGREEMENT_URL);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Turns off the default underline that ClickableSpan draws, so the link is marked
                // only by the colour span.
                ds.setUnderlineText(false);
            }
        };

        // The link and colour spans both cover characters 7 to 14 of the resolved text. The text
        // must therefore be at least 15 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        ssb.setSpan(clickableSpan, 7, 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // CharacterStyle.wrap gives a distinct span object, so the same colour span could be
        // attached elsewhere without the two attachments conflicting.
        ssb.setSpan(CharacterStyle.wrap(spanColor), 7, 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        agreementText.setValue(ssb);
    }

    public void payDefault(Membership product, int date, boolean isInitiative) {
        // Passes 0 as the entrance, so startPayment takes its default analytics branch, which
        // reports only when isInitiative is true.
        pay(product, date, isInitiative, 0);
    }

    /**
     * The entrance parameter hides the field of the same name; only this argument reaches
     * startPayment's analytics switch, while trackPurchase later reads the field.
     */
    public void pay(Membership product, int date, boolean isInitiative, int entrance) {
        if (product == null) {
            return;
        }
        // Guards against a double tap: onSubscribe sets paying before any result arrives, so a
        // second call during the fetch returns here.
        if (paying) {
            return;
        }
        repository.fetchPage(product.getId(), date)
                .subscribe(new SingleObserver<PayResult>() {
                    @Override
                    public void onSuccess(@NonNull PayResult result) {
                        paying = false;
                        loadingEvent.setValue(false);

                        String orderId = result.getOrderId();
                        String payParams = result.getPayParams();
                        long timestamp = result.getTimestamp();

                        // Hands the order details on; paying is already cleared here, so the user
                        // can start another fetch while the payment sheet is open.
                        startPayment(date, orderId, product, payParams, timestamp, isInitiative, entrance);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable exception) {
                        addTask(exception);
                        paying = true;
                        loadingEvent.setValue(true);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        paying = false;
                        loadingEvent.setValue(false);
                        ToastUtils.showToastResource(R.string.member_payment_failed, 0);
                    }
                });
    }

    /**
     * Gives up with a failure toast and an event before any payment call is made if the order id
     * is empty or no payload can be built.
     */
    public final void startPayment(int date, String orderId, Membership product, String payParams, long timestamp, boolean isInitiative, int entrance) {
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.showToastResource(R.string.member_payment_failed, 0);
            EventReporter.trackEvent(StringResolver.resolve("", ""));
            return;
        }
        // The payload is built from date and orderId: a date of 1 wraps the id in a PayInfo, a
        // date of 2 parses it as MemberInfo JSON, and any other value yields null.
        Object payload = buildPayPayload(date, orderId);
        if (payload == null) {
            ToastUtils.showToastResource(R.string.member_payment_failed, 0);
            EventReporter.trackEvent(StringResolver.resolve("", ""));
            return;
        }
        PaymentManager.pay(payload, AppSession.getCurrentActivity(), new PayCallback() {
            @Override
            public void onSuccess(String result) {
                // Starts the status check before the analytics below; that check runs
                // asynchronously, so the events here are sent before its result arrives.
                launchPayment(timestamp, payParams, date, product);

                // Entrances 1 and 2 send a days-specific event when the product has a positive day
                // count. For example, a product with 30 days sends the parameterized event with 30
                // formatted in, and one with 0 days sends the plain event.
                switch (entrance) {
                    case 1:
                        if (product.getDays() <= 0) {
                            EventReporter.trackEvent(StringResolver.resolve("", ""));
                        } else {
                            EventReporter.trackEventWithParams(StringResolver.resolve("", ""),
                                    StringUtils.format(StringResolver.resolve("", ""), product.getDays()));
                        }
                        break;
                    case 2:
                        if (product.getDays() <= 0) {
                            EventReporter.trackEvent(StringResolver.resolve("", ""));
                        } else {
                            EventReporter.trackEventWithParams(StringResolver.resolve("", ""),
                                    StringUtils.format(StringResolver.resolve("", ""), product.getDays()));
                        }
                        break;
                    default:
                        if (isInitiative) {
                            // For an initiative purchase, a timestamp of exactly 1007 picks one
                            // event and any other value picks the other.
                            if (timestamp == 1007L) {
                                EventReporter.trackEvent(StringResolver.resolve("", ""));
                            } else {
                                EventReporter.trackEvent(StringResolver.resolve("", ""));
                            }
                        }
                        break;
                }
                PayReporter.report(product, payParams, date);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ErrorLogger.logError(TAG,
                        StringResolver.resolve("", "") + errorCode + StringResolver.resolve("", "") + msg + StringResolver.resolve("", ""));
                ToastUtils.showToastResource(R.string.member_payment_failed, 0);
                EventReporter.trackEvent(StringResolver.resolve("", ""));
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(int code, String msg) {
                ErrorLogger.logError(TAG,
                        StringResolver.resolve("", "") + code + StringResolver.resolve("", "") + msg + StringResolver.resolve("", ""));
                ToastUtils.showToastResource(R.string.member_payment_failed, 0);
                EventReporter.trackEvent(StringResolver.resolve("", ""));
            }
        });
    }

    /**
     * The id argument is the timestamp from the fetched order, and payMeta is its pay params; the
     * repository resolves these into a status code.
     */
    public final void launchPayment(long id, String payMeta, int date, Membership product) {
        repository.retryFetch(id, payMeta, date)
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSuccess(@NonNull Integer status) {
                        loadingEvent.setValue(false);
                        // Only status 2 or 3 counts as a completed purchase; any other value shows
                        // the "processing" toast rather than a failure.
                        if (BooleanUtils.toInt(status) == 2
                                || BooleanUtils.toInt(status) == 3) {
                            // A user whose VIP flag is not yet true after a completed payment is
                            // sent to LoginActivity.
                            if (!BooleanUtils.isTrue(userSession.getVipLive().getValue())) {
                                LoginActivity.start(AppSession.getCurrentActivity());
                            }
                            // Lets observers reload membership state after a successful purchase.
                            refreshEvent.call();
                            ToastUtils.showToastResource(R.string.member_payment_success, 1);
                            trackPurchase(product);
                        } else {
                            ToastUtils.showToastResource(R.string.member_payment_process_toast, 0);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable exception) {
                        addTask(exception);
                        loadingEvent.setValue(true);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loadingEvent.setValue(false);
                        ToastUtils.showToastResource(R.string.member_payment_process_toast, 0);
                    }
                });
    }

    @Nullable
    public final Object buildPayPayload(int date, String payParams) {
        if (date == 1) {
            return createPayInfo(payParams);
        } else if (date == 2) {
            return parseMemberInfo(payParams);
        } else {
            return null;
        }
    }

    public final MemberInfo parseMemberInfo(String info) {
        // Any failure returns null, including a null or malformed string that makes dto null or
        // throws inside Gson. startPayment then shows the failure toast.
        try {
            MemberInfoDto dto = gson.fromJson(info, MemberInfoDto.class);
            MemberInfo memberInfo = new MemberInfo();
            memberInfo.setId(dto.getId());
            memberInfo.setName(dto.getName());
            memberInfo.setAvatar(dto.getAvatar());
            memberInfo.setPhone(dto.getPhone());
            memberInfo.setEmail(dto.getEmail());
            memberInfo.setLevel(dto.getLevel());
            memberInfo.setExpire(dto.getExpire());
            return memberInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @NonNull
    public final PayInfo createPayInfo(String alipayInfo) {
        PayInfo payInfo = new PayInfo();
        // Stores the string unchanged; no parsing or validation happens here.
        payInfo.setPayload(alipayInfo);
        return payInfo;
    }

    public void onLoggedIn() {
        // Set before showPayDialog so that dialog's region gate, which needs loggedIn true, lets
        // the flow continue.
        loggedIn.setValue(true);
        showPayDialog();
    }

    public MutableLiveData<Boolean> getLoggedIn() {
        return loggedIn;
    }

    /**
     * Comes from the repository, unlike the loggedIn field, which this view model sets itself.
     */
    public LiveData<Boolean> getLoginState() {
        return this.repository.getHasQuery();
    }

    public LiveData<Boolean> getDiscountVisible() {
        return discountVisible;
    }

    public LiveData<CharSequence> getPriceText() {
        return priceText;
    }

    public LiveData<Boolean> getLoadingEvent() {
        return loadingEvent;
    }

    public void refresh() {
        renewEvent.call();
    }

    /**
     * A null product hides the discount and leaves priceText as it was.
     */
    public void updatePrice(Membership product) {
        if (product == null) {
            discountVisible.setValue(false);
            return;
        }
        // The discount shows only when the pay mode is 2 and the renew mode is -1, so a product
        // with pay mode 2 and renew mode 0 hides it.
        discountVisible.setValue(product.getPayMode() == 2
                && product.getRenewMode() == -1);

        String unit = AppContext.getContext().getString(R.string.member_price_unit);
        String originPriceText = AppContext.getContext().getString(R.string.member_detail_discount_price, product.getDiscount());

        // String.format uses the default locale here, so number formatting in the price can vary
        // with the device locale.
        String formatPrice = String.format(StringResolver.resolve("", ""), product.getPriceText());

        // Three segments get sizes of 51, 72 and 42 pixels (AbsoluteSizeSpan with an int takes
        // pixels); each span is exclusive at both ends, so it covers only its own segment.
        SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(unit, new AbsoluteSizeSpan(51), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(originPriceText, new AbsoluteSizeSpan(72), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(formatPrice, new AbsoluteSizeSpan(42), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        this.priceText.setValue(builder);
    }

    public LiveData<List<Membership>> getProductList() {
        return this.products;
    }

    public final void trackPurchase(Membership product) {
        // The base purchase event is always sent; the parameterized event below needs a real
        // entrance.
        EventReporter.trackEvent(StringResolver.resolve("", ""));
        if (entrance == -1 || entrance == 0) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(StringResolver.resolve("", ""), entrance);
        // Day count is added only when positive, so products with 0 days report the entrance
        // alone.
        if (product.getDays() > 0) {
            params.put(StringResolver.resolve("", ""), product.getDays());
        }
        EventReporter.trackEventWithParams(StringResolver.resolve("", ""), params);
    }

    public void setEntrance(int entrance) {
        // Only the first entrance set is reported
        if (this.entrance == 0) {
            trackEntrance(entrance);
        }
        this.entrance = entrance;
    }

    public LiveData<List<EvaluateUI>> getCategories() {
        return categories;
    }

    public LiveData<SpannableStringBuilder> getAgreementText() {
        return agreementText;
    }

    public LiveData<String> getExpireText() {
        return expireText;
    }

    public void showPayDialog() {
        // In region 107 a logged-out user gets retryEvent, and the function returns early without
        // sending the tracking event at the end.
        if (RegionInfo.getRegionId() == 107
                && !BooleanUtils.isTrue(loggedIn.getValue())) {
            retryEvent.call();
            return;
        }
        // The compliance prompt appears only when all three hold: the session is restricted,
        // TurboSdk is not initialized, and the user is not VIP; otherwise the pay dialog opens.
        if (UserSession.isRestricted()
                && !TurboSdk.isInitialized()
                && !BooleanUtils.isTrue(userSession.getVipLive().getValue())) {
            complianceEvent.call();
        } else {
            payEvent.call();
        }
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public Membership findDefaultProduct() {
        List<Membership> list = products.getValue();
        if (list == null) {
            return null;
        }
        for (Membership product : list) {
            // Returns the first type-1 product in list order, or null if there is none.
            if (product.getType() == 1) {
                return product;
            }
        }
        return null;
    }

    public boolean isVip() {
        return BooleanUtils.isTrue(userSession.getVipLive().getValue());
    }

    public boolean isAutoRenew() {
        // The same repository marker that loadProducts uses to pick the "forever" expiry text.
        return repository.hasMarker();
    }

    public LiveData<?> getRenewEvent() {
        return renewEvent;
    }

    public LiveData<?> getPayEvent() {
        return payEvent;
    }

    public void closePayment() {
        // Dismisses the payment UI before sending the close event.
        PaymentHelper.dismiss();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public boolean isLoggedIn() {
        // Reads the current value once, so before the repository posts a value this returns false.
        return BooleanUtils.isTrue(repository.getHasQuery().getValue());
    }

    public LiveData<?> getRetryEvent() {
        return retryEvent;
    }

    public final void loadProducts() {
        repository.loadItems()
                .subscribe(new SingleObserver<MembershipList>() {
                    @Override
                    public void onSuccess(@NonNull MembershipList result) {
                        List<Membership> list = result.getMemberships();
                        // A null list skips preselection but is still published, so observers can
                        // receive null.
                        if (list != null) {
                            // Preselect the first product that has days or is of type 1
                            for (Membership membership : list) {
                                // Only one product is preselected; selection flags already on
                                // later products are left alone.
                                if (membership.getDays() > 0 || membership.getType() == 1) {
                                    membership.setSelected(true);
                                    break;
                                }
                            }
                        }
                        products.setValue(list);

                        // A missing expiry date shows the subscribe text with no expiry line.
                        // Otherwise an auto-renew marker shows the "forever" text with no button,
                        // and a date shows the formatted query value with a pay-now button.
                        if (result.getExpireDate() == null) {
                            expireText.setValue(null);
                            buttonText.setValue(AppContext.getContext().getString(R.string.member_subscribe_now));
                        } else {
                            if (repository.hasMarker()) {
                                expireText.setValue(AppContext.getContext().getString(R.string.member_vip_forever));
                                buttonText.setValue(null);
                            } else {
                                expireText.setValue(AppContext.getContext().getString(R.string.member_pay_now_tips_content, repository.getFormattedQuery().getValue()));
                                buttonText.setValue(AppContext.getContext().getString(R.string.member_pay_now));
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable exception) {
                        addTask(exception);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }
                });
    }

    public LiveData<String> getChatTips() {
        return chatTips;
    }

    public final void loadChatTips() {
        String countryCode = RegionInfo.getCountryCode();
        // A null or empty country code falls back to the standard tips.
        if (TextUtils.isEmpty(countryCode)) {
            chatTips.setValue(AppContext.getContext().getString(R.string.member_chat_tips));
            return;
        }
        countryCode = countryCode.toUpperCase(Locale.getDefault());
        // Compliance tips are chosen when the upper-cased code equals one resolved value or
        // contains either of two others.
        if (Objects.equals(countryCode, StringResolver.resolve("", ""))
                || countryCode.contains(StringResolver.resolve("", ""))
                || countryCode.contains(StringResolver.resolve("", ""))) {
            chatTips.setValue(AppContext.getContext().getString(R.string.member_chat_tips_compliance));
        } else {
            chatTips.setValue(AppContext.getContext().getString(R.string.member_chat_tips));
        }
    }

    public String readAssetText(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        // Try-with-resources closes the reader, and the asset stream under it, whether or not
        // reading fails.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open(fileName)))) {
            String next;
            while ((next = br.readLine()) != null) {
                // Lines are joined with no separator, which is harmless for JSON but would merge
                // words split across lines.
                sb.append(next);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read error the partial text is cleared, so callers get an empty string rather
            // than a truncated file.
            sb.delete(0, sb.length());
        }
        return sb.toString().trim();
    }

    public final void trackEntrance(@MemberActivity.SourceType int entrance) {
        // Codes 1001 to 1005 each send their own event; other codes send only the parameterized
        // event below.
        switch (entrance) {
            case 1001:
                EventReporter.trackEvent(StringResolver.resolve("", ""));
                break;
            case 1002:
                EventReporter.trackEvent(StringResolver.resolve("", ""));
                break;
            case 1003:
                EventReporter.trackEvent(StringResolver.resolve("", ""));
                break;
            case 1004:
                EventReporter.trackEvent(StringResolver.resolve("", ""));
                break;
            case 1005:
                EventReporter.trackEvent(StringResolver.resolve("", ""));
                break;
            default:
                break;
        }
        // -1 and 0 are excluded here, matching trackPurchase, so only a real entrance code is sent
        // as a parameter.
        if (entrance != -1
                && entrance != 0) {
            EventReporter.trackEventWithParams(StringResolver.resolve("", ""),
                    StringUtils.format(StringResolver.resolve("", ""), entrance));
        }
    }

    public final List<EvaluateUI> parseCategories(String categoriesJson) {
        // Uses a fresh Gson rather than the injected one, so any settings on the injected instance
        // do not apply when parsing categories.
        Gson gson = new Gson();
        // A TypeToken keeps the generic element type, so Gson builds EvaluateUI objects rather
        // than generic maps.
        Type type = new TypeToken<List<EvaluateUI>>() {
        }.getType();
        // For empty input, such as after a failed asset read, Gson returns null, and
        // loadCategories then publishes null.
        return gson.fromJson(categoriesJson, type);
    }

    public LiveData<?> getComplianceEvent() {
        return complianceEvent;
    }

    public LiveData<Boolean> getCompliant() {
        return compliant;
    }

    public LiveData<Object> getRefreshLive() {
        return refreshEvent;
    }

    public LiveData<String> getButtonText() {
        return buttonText;
    }
}
