/*
 * Drives an equalizer panel inside a RecyclerView item: a horizontal list of presets, a list of
 * band values for the chosen preset, knobs for bass boost and virtualizer, and a pair of spectrum
 * meters. The constructor wires the adapters and knob callbacks, then queues an asynchronous query
 * for every stored preset, and the result reaches setTypes through the handler. User actions leave
 * through the public ValueListener fields, while custom and user-defined presets are written back
 * through the DAO held by VBEQApplication. The enabled and active flags from AvailabilityChecker
 * decide, in refreshEnabledState, updateSelectionState and applyTheme, whether knobs and meters
 * animate or fall to zero. Animators are created lazily for each view and reused, so a new
 * animation cancels the one still running on the same view.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.normedor.booster.music.equalizer.sound.speaker.AbstractDao;
import com.normedor.booster.music.equalizer.sound.speaker.Analytics;
import com.normedor.booster.music.equalizer.sound.speaker.AsyncDaoException;
import com.normedor.booster.music.equalizer.sound.speaker.AsyncOperation;
import com.normedor.booster.music.equalizer.sound.speaker.AsyncOperationExecutor;
import com.normedor.booster.music.equalizer.sound.speaker.AsyncSession;
import com.normedor.booster.music.equalizer.sound.speaker.AvailabilityChecker;
import com.normedor.booster.music.equalizer.sound.speaker.EQParameters;
import com.normedor.booster.music.equalizer.sound.speaker.EffectSettings;
import com.normedor.booster.music.equalizer.sound.speaker.Join;
import com.normedor.booster.music.equalizer.sound.speaker.KnobProgressAnimatorListener;
import com.normedor.booster.music.equalizer.sound.speaker.ParameterSmoothScroller;
import com.normedor.booster.music.equalizer.sound.speaker.Query;
import com.normedor.booster.music.equalizer.sound.speaker.R;
import com.normedor.booster.music.equalizer.sound.speaker.SimpleAnimatorListener;
import com.normedor.booster.music.equalizer.sound.speaker.ThemeManager;
import com.normedor.booster.music.equalizer.sound.speaker.ThemeObserver;
import com.normedor.booster.music.equalizer.sound.speaker.UiHandler;
import com.normedor.booster.music.equalizer.sound.speaker.VBEQApplication;
import com.normedor.booster.music.equalizer.sound.speaker.ValueListener;
import com.normedor.booster.music.equalizer.sound.speaker.ViewAnimUtils;
import com.normedor.booster.music.equalizer.sound.speaker.VoiceValueBinder;
import com.normedor.booster.music.equalizer.sound.speaker.WhereCollector;
import com.normedor.booster.music.equalizer.sound.speaker.base.BaseRVVHolder;
import com.normedor.booster.music.equalizer.sound.speaker.data.dbdao.EQParametersDao;
import com.normedor.booster.music.equalizer.sound.speaker.ui.adapter.RVAdapter_eqParameters;
import com.normedor.booster.music.equalizer.sound.speaker.ui.adapter.RVAdapter_eqType;
import com.normedor.booster.music.equalizer.sound.speaker.ui.dialog.PopDialogAddCustomerEQP;
import com.normedor.booster.music.equalizer.sound.speaker.ui.dialog.PopDialogEditCustomerEQP;
import com.normedor.booster.music.equalizer.sound.speaker.ui.layoutmanager.CenterLinearLayoutManager;
import com.normedor.booster.music.equalizer.sound.speaker.ui.view.KnobSeekBar;
import com.normedor.booster.music.equalizer.sound.speaker.ui.view.LinearSpectrogram;
import com.normedor.booster.music.equalizer.sound.speaker.ui.view.SkinCompatRecyclerView;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own Handler.Callback, so message 101, sent from updateSelectionState, comes back
 * to handleMessage on the handler's thread.
 */
public class RVVHolder_EQ extends BaseRVVHolder<RVVHolder_EQ.EqData> implements VoiceValueBinder, Handler.Callback, ThemeObserver {

    /**
     * Built with this holder as its callback. It also posts the delayed scrolls and the setTypes
     * call that follows the preset query.
     */
    public UiHandler handler;

    /**
     * Outgoing callbacks. Each one is checked for null before use, so any that is left unset is
     * skipped. parameterSelectListener receives a whole preset when one is selected, saved or
     * chosen again after a delete.
     */
    public ValueListener<EQParameters> parameterSelectListener;
    public ValueListener<EQParameters> parameterChangeListener;
    public ValueListener<Integer> bassBoostListener;
    public ValueListener<Integer> virtualizerListener;
    public ValueListener<Integer> bassBoostChangingListener;
    public ValueListener<Integer> virtualizerChangingListener;

    @BindView(R.id.layoutEQ_LS_spectrumLeft)
    public LinearSpectrogram lsTopLeft;
    @BindView(R.id.layoutEQ_LS_spectrumRight)
    public LinearSpectrogram lsTopRight;
    /**
     * The pair that level, enabled and selected updates go to. setSpectrograms points it at either
     * the top pair or the center pair, depending on the theme.
     */
    public LinearSpectrogram spectrumLeft;
    public LinearSpectrogram spectrumRight;

    @BindView(R.id.layoutEQ_VS_spectrumLeft_center)
    public ViewStub vsCenter_left;
    @BindView(R.id.layoutEQ_LS_spectrumRight_center)
    public ViewStub vsCenter_right;
    /**
     * Null until applyTheme inflates the stubs for one of the three themes that uses them.
     */
    public LinearSpectrogram centerSpectrumLeft;
    public LinearSpectrogram centerSpectrumRight;

    @BindView(R.id.layoutEQ_KV_bassBoost)
    public KnobSeekBar kv_bassBoost;
    @BindView(R.id.layoutEQ_KV_virtualizer)
    public KnobSeekBar kv_virtualizer;

    @BindView(R.id.layoutEQ_layoutBase_parameterList)
    public View layoutBase_parameterList;

    @BindView(R.id.layoutEQ_RV_typeList)
    public RecyclerView rv_typeList;
    /**
     * Used by scrollToStart with target position 0 to glide the band list back to its first row.
     */
    public LinearSmoothScroller smoothScroller;

    @BindView(R.id.layoutEQ_RV_parameterList)
    public SkinCompatRecyclerView rv_parameterList;

    public RVAdapter_eqType typeAdapter;
    public RVAdapter_eqParameters parameterAdapter;

    /**
     * Kept so the band list can be moved by position, both by the instant jump and by the smooth
     * scroll.
     */
    public LinearLayoutManager parameterLayoutManager;

    /**
     * The last values set on the knobs. Turning a knob off or disabling the effect animates the
     * knob to 0 but leaves these fields as they are, so turning it back on restores the earlier
     * level.
     */
    public float bassBoostValue, virtualizerValue;
    /**
     * One animator for each target view. getProgressAnimator creates it on first use and reuses it
     * afterwards.
     */
    public ObjectAnimator
            bassBoostProgressAnimator, virtualizerProgressAnimator
            , topLeftProgressAnimator, centerLeftProgressAnimator
            , topRightProgressAnimator, centerRightProgressAnimator;
    /**
     * Rotate the knob foregrounds. getKnobFgAnimator creates and configures them once.
     */
    public ObjectAnimator
            bassBoostFgAnimator, virtualizerFgAnimator;

    /**
     * Created on first need and then reused. Their listeners are assigned again before each show.
     */
    public PopDialogAddCustomerEQP addCustomerDialog;
    public PopDialogEditCustomerEQP editCustomerDialog;

    public RVVHolder_EQ(@NonNull View v) {
        // The @BindView fields are used right after this call, so the base constructor must
        // already have bound them.
        super(v);
        // Starts with the top meters. applyTheme at the end of the constructor may switch to the
        // center pair.
        setSpectrograms(lsTopLeft, lsTopRight);
        handler = new UiHandler(context, this);
        rv_typeList.setLayoutManager(new CenterLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv_typeList.setAdapter(typeAdapter = new RVAdapter_eqType());
        typeAdapter.onItemClickListener = this::onParameterClick;

        parameterLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv_parameterList.setLayoutManager(parameterLayoutManager);
        parameterAdapter = new RVAdapter_eqParameters();
        // Band edits are forwarded while they happen, then saved into the custom preset once they
        // are finished.
        parameterAdapter.onParameterChangingListener = this::notifyParameterChanged;
        parameterAdapter.onParameterChangedListener = this::saveParameter;
        rv_parameterList.setAdapter(parameterAdapter);

        smoothScroller = new ParameterSmoothScroller(this, context);

        // A click toggles the knob on or off. The changing and changed callbacks both update the
        // stored value, but only the changed one reaches the main listener.
        kv_bassBoost.setOnClickCallBack(this::onBassBoostToggle);
        kv_bassBoost.setOnChangingListener(this::onBassBoostChanging);
        kv_bassBoost.setOnChangedListener(this::onBassBoostChanged);

        kv_virtualizer.setOnClickCallBack(this::onVirtualizerToggle);
        kv_virtualizer.setOnChangingListener(this::onVirtualizerChanging);
        kv_virtualizer.setOnChangedListener(this::onVirtualizerChanged);

        // Load all stored EQ parameters asynchronously
        AbstractDao dao = VBEQApplication.eqParametersDao;
        AsyncSession session = VBEQApplication.asyncSession;
        // Without a session or a DAO no query is queued, and setTypes is not reached from this
        // constructor.
        if (session != null && dao != null) {
            List<Object> values = new ArrayList<>();
            List<Join> joins = new ArrayList<>();
            WhereCollector whereCollector = new WhereCollector<>(dao, "T");
            // Starts a SELECT of every column of the DAO's table under the alias T. greenDAO's
            // SqlUtils quotes the names.
            StringBuilder builder = new StringBuilder(SqlUtils.createSqlSelect(dao.getTablename(), "T", dao.getAllColumns(), false));
            values.clear();
            // Each join appends JOIN "table" prefix ON source=destination. The destination column
            // is quoted and, when a prefix is set, written as prefix."column".
            for (Join join : joins) {
                builder.append(" JOIN ").append('"').append(join.daoDestination.getTablename()).append('"').append(' ').append(join.tablePrefix).append(" ON ");
                SqlUtils.appendProperty(builder, join.sourceTablePrefix, join.joinPropertySource);
                builder.append('=');
                String prefix = join.tablePrefix;
                Property property = join.joinPropertyDestination;
                if (prefix != null) {
                    builder.append(prefix).append('.');
                }
                builder.append('"').append(property.columnName).append('"');
            }
            // Conditions from the main collector come first, then each join's conditions, joined
            // by AND. WHERE is written only once, before the first condition, so two joins with
            // conditions and none on the main table give " WHERE a AND b".
            boolean hasWhere = !whereCollector.whereConditions.isEmpty();
            if (hasWhere) {
                builder.append(" WHERE ");
                whereCollector.appendWhereClause(builder, "T", values);
            }
            for (Join join : joins) {
                if (!join.whereCollector.whereConditions.isEmpty()) {
                    if (!hasWhere) {
                        builder.append(" WHERE ");
                        hasWhere = true;
                    } else {
                        builder.append(" AND ");
                    }
                    join.whereCollector.appendWhereClause(builder, join.tablePrefix, values);
                }
            }
            String sql = builder.toString();
            Object[] valueArray = values.toArray();
            int length = valueArray.length;
            String[] selectionArgs = new String[length];

            // Bind values are turned into strings for the query. A null entry stays null instead
            // of becoming the text "null".
            for (int i = 0; i < length; i++) {
                Object value = valueArray[i];
                if (value != null) {
                    selectionArgs[i] = value.toString();
                } else {
                    selectionArgs[i] = null;
                }
            }
            Query query = new Query.QueryData<>(dao, sql, selectionArgs, -1, -1).build();

            // A QueryList operation that the executor runs on its worker. onQueryResult reads its
            // result list.
            AsyncOperation operation = new AsyncOperation(AsyncOperation.OperationType.QueryList, null, session.daoSession.database, query, 0);
            // Set before the query is queued, so a worker that finishes at once still finds it.
            session.executor.listenerMainThread = this::onQueryResult;
            AsyncOperationExecutor executor = session.executor;
            // The queue, the counters and the flag are changed under one lock on the executor.
            // That way two holders cannot both see the flag false and hand the same executor to
            // the pool twice.
            synchronized (executor) {
                executor.lastSequenceNumber++;
                executor.queue.add(operation);
                executor.countOperationsEnqueued++;
                if (!executor.executorRunning) {
                    executor.executorRunning = true;
                    AsyncOperationExecutor.executorService.execute(executor);
                }
            }
        }


        // Runs last, once the views and adapters exist, because it may start knob animations and
        // inflate the center meters.
        applyTheme();
    }

    @Override
    public void bindData(EqData data) {
        // Prefers the adapter's own instance of the incoming preset, so the chosen item is the
        // object held in the list. A preset that is not in the list is used as it is. With null
        // data, the stored knob values and the current choice are kept.
        EQParameters choose = typeAdapter.getChosen();
        if (data != null) {
            EQParameters preset = data.eqParameters;
            if (preset != null) {
                int position = typeAdapter.indexOf(preset);
                if (position >= 0) {
                    choose = (EQParameters) typeAdapter.getItem(position);
                } else {
                    choose = preset;
                }
            }
            bassBoostValue = data.bassBoostValue;
            virtualizerValue = data.virtualizerValue;
        }

        // The knobs jump straight to the values, without animation.
        kv_bassBoost.setProgress(bassBoostValue);
        kv_virtualizer.setProgress(virtualizerValue);

        if (choose != null) {
            // The band list is filled only on the first bind, and later binds change only the
            // selection. scrollToEnd(false) jumps to the last band and glides back without the
            // meter sweep.
            if (parameterAdapter.getItemCount() == 0) {
                parameterAdapter.setParameters(choose);
                scrollToEnd(false);
            }
            final EQParameters chosen = choose;
            // Posted so the scroll runs on a later turn of the handler's looper instead of inside
            // the bind.
            handler.post(() -> scrollToParameter(chosen));
        }
    }

    @Override
    public void applyTheme() {
        // Knob spinning restarts on each theme change, but only while active.
        if (AvailabilityChecker.isActive()) {
            startKnobAnimations();
        }

        LinearSpectrogram l, r;
        // The three listed themes show the center meters and hide the top ones. Any other theme
        // name does the reverse.
        switch (ThemeManager.instance.getThemeName()) {
            case "starrysky"://如果主题为星空样式
            case "cybermetal":
            case "classical"://如果主题为古典样式
                // A ViewStub leaves its parent once it is inflated, and inflating it again throws.
                // The getParent check therefore lets each stub inflate only once, and the inflated
                // view is kept in the field.
                if (centerSpectrumLeft == null && vsCenter_left.getParent() != null) {
                    centerSpectrumLeft = (LinearSpectrogram) vsCenter_left.inflate();
                    centerSpectrumLeft.setBGResource(R.drawable.drawablebg_spectrumleft);
                    centerSpectrumLeft.setProgressResource(R.drawable.drawableprogress_spectrumleft);
                    centerSpectrumLeft.setTopMostResource(R.drawable.drawablefg_spectrumleft);
                    centerSpectrumLeft.setThicknessRes(R.dimen.width_iv_spectrum);
                    centerSpectrumLeft.refresh();
                }
                if (centerSpectrumRight == null && vsCenter_right.getParent() != null) {
                    centerSpectrumRight = (LinearSpectrogram) vsCenter_right.inflate();
                    centerSpectrumRight.setBGResource(R.drawable.drawablebg_spectrumright);
                    centerSpectrumRight.setProgressResource(R.drawable.drawableprogress_spectrumright);
                    centerSpectrumRight.setTopMostResource(R.drawable.drawablefg_spectrumright);
                    centerSpectrumRight.setThicknessRes(R.dimen.width_iv_spectrum);
                    centerSpectrumRight.refresh();
                }

                ViewAnimUtils.hide(lsTopLeft);
                ViewAnimUtils.hide(lsTopRight);

                l = centerSpectrumLeft;
                r = centerSpectrumRight;
                ViewAnimUtils.show(l);
                ViewAnimUtils.show(r);
                break;
            default:
                ViewAnimUtils.hide(centerSpectrumLeft);
                ViewAnimUtils.hide(centerSpectrumRight);

                l = lsTopLeft;
                r = lsTopRight;
                ViewAnimUtils.show(l);
                ViewAnimUtils.show(r);
                break;
        }

        // Later level, enabled and selected updates follow whichever pair is now visible.
        setSpectrograms(l, r);
    }

    @Override
    public void refreshEnabledState() {
        boolean enable = AvailabilityChecker.isEnabled();

        layoutBase_parameterList.setEnabled(enable);
        rv_parameterList.setEnabled(enable);

        typeAdapter.notifyDataSetChanged();
        parameterAdapter.updateEnabledState();

        // These local copies stay 0 when disabled, so the knobs animate to 0 while the fields keep
        // the user's values.
        float bassBoostValue = 0;
        float virtualizerValue = 0;
        if (enable) {
            bassBoostValue = this.bassBoostValue;
            virtualizerValue = this.virtualizerValue;

            // The selected state of the band area is updated only while enabled.
            layoutBase_parameterList.setSelected(AvailabilityChecker.isActive());
        }
        kv_bassBoost.setEnabled(enable);
        kv_virtualizer.setEnabled(enable);

        spectrumLeft.setEnabled(enable);
        spectrumRight.setEnabled(enable);

        // A knob animates only when its animatable flag is set. Otherwise its progress stays where
        // it is.
        if (kv_bassBoost.animatable) {
            getProgressAnimator(kv_bassBoost, kv_bassBoost.getProgress(), bassBoostValue).start();
        }
        if (kv_virtualizer.animatable) {
            getProgressAnimator(kv_virtualizer, kv_virtualizer.getProgress(), virtualizerValue).start();
        }

        // Disabling drops both meters to 0 over 500 ms and stops the knob spin.
        if (!enable) {
            getProgressAnimator(spectrumLeft, spectrumLeft.getProgress(), 0).start();
            getProgressAnimator(spectrumRight, spectrumRight.getProgress(), 0).start();

            stopKnobAnimations();
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Only message 101 is handled. Any other what value returns false. Pending copies of 101
        // are removed first, so a delayed one does not fire again afterwards. Each band row is
        // then refreshed with a partial payload, MaxState=true, instead of a full rebind.
        switch (msg.what) {
            case 101:
                handler.removeMessages(msg.what);
                Bundle payload = new Bundle();
                payload.putBoolean("MaxState", true);
                for (int i = 0; i < parameterAdapter.getItemCount(); i++) {
                    parameterAdapter.notifyItemChanged(i, payload);
                }
                return true;
            default:
                return false;
        }
    }

    public void onParameterClick(EQParameters eqType, final Integer position) {
        if (eqType == null) return;
        Analytics.logEvent(context, "main_page", "eq_scene");
        // chosenItem is compared with equals, so a preset equal to the selected one counts as a
        // second click on it.
        Object choose = typeAdapter.chosenItem;
        if (choose != null && choose.equals(eqType)) {//如果点击的仍是当前选中的参数
            if (eqType.isCustom()) {//点击的是自定义参数
                if (addCustomerDialog == null) {
                    // The cast requires the holder's context to be a ComponentActivity. Any other
                    // context throws ClassCastException here.
                    addCustomerDialog = new PopDialogAddCustomerEQP((ComponentActivity) context);
                }
                PopDialogAddCustomerEQP dialog = addCustomerDialog;
                // Because the dialog is reused, the listener is assigned before every show so that
                // it captures this click's preset, and the position in the edit case.
                dialog.onConfirmListener = name -> addParameter(eqType, name);
                dialog.showDialog();
            } else if (eqType.isUserDefined()) {
                if (editCustomerDialog == null) {
                    editCustomerDialog = new PopDialogEditCustomerEQP((ComponentActivity) context);
                }
                PopDialogEditCustomerEQP dialog = editCustomerDialog;
                dialog.setInitialName(eqType.name);
                dialog.onRenameListener = name -> renameParameter(eqType, position, name);
                dialog.onDeleteListener = isOnlySelected -> deleteParameter(eqType, isOnlySelected);
                dialog.showDialog();
            }
        } else {//如果不是当前选中的参数
            // A different preset is marked with onSelected, selected in both lists, and then
            // reported to parameterSelectListener.
            eqType.onSelected();
            selectParameter(eqType);

            if (parameterSelectListener != null) {
                parameterSelectListener.onValue(eqType);
            }
        }
    }

    public void notifyParameterChanged(EQParameters value) {
        // Passes band edits straight through. Nothing is stored here.
        if (parameterChangeListener != null) {
            parameterChangeListener.onValue(value);
        }
    }

    public void saveParameter(EQParameters parameter) {
        EQParameters choose = (EQParameters) typeAdapter.chosenItem;//正在选择或己选中的参数
        // Edits always land in the custom preset. If something else is chosen, the adapter's
        // custom item becomes the choice and the type list jumps to it. When there is no custom
        // item, no values are copied, and the listener still receives the previous choice, which
        // may be null.
        if (choose == null || !choose.isCustom()) {//如果当前没选中自定义参数
            int position = typeAdapter.getCustomPosition();
            if (position >= 0) {
                choose = (EQParameters) typeAdapter.getItem(position);
                if (choose != null) {
                    typeAdapter.setChosen(choose);
                    rv_typeList.scrollToPosition(position);
                }
            }
        }

        if (choose != null && choose.isCustom()) {
            choose.copyValuesFrom(parameter);
            EQParametersDao dao = VBEQApplication.eqParametersDao;
            // The values are written only when the entry has a key. In either case they have
            // already been copied into the in-memory item.
            if (dao != null && dao.hasKey(choose)) {
                dao.update(choose);
            }
        }

        if (parameterSelectListener != null) {
            parameterSelectListener.onValue(choose);
        }
    }

    public void onBassBoostToggle(Boolean enable) {
        // Acts only when called with true. For example, with bassBoostValue at 37.6, turning the
        // knob on animates from its current progress to 37.6 and reports 37, because the cast
        // truncates. Turning it off animates to 0 and reports 0.
        if (enable) {
            kv_bassBoost.setOn(!kv_bassBoost.isOn());
            float value = 0;
            if (kv_bassBoost.isOn()) {
                value = bassBoostValue;
            }
            getProgressAnimator(kv_bassBoost, kv_bassBoost.getProgress(), value).start();
            if (bassBoostListener != null) bassBoostListener.onValue((int) value);
        }
    }

    public void onBassBoostChanging(Integer value) {
        // The float field is compared with the unboxed integer, so the changing listener fires
        // only when the value moves, for example from 40 to 41 but not from 41 to 41. The field is
        // updated either way.
        if (bassBoostValue != value) {
            if (bassBoostChangingListener != null) bassBoostChangingListener.onValue(value);
        }
        bassBoostValue = value;
    }

    public void onBassBoostChanged(Integer value) {
        // Always reported, even when the value equals the stored one.
        if (bassBoostListener != null) {
            bassBoostListener.onValue(value);
        }
        bassBoostValue = value;
    }

    public void onVirtualizerToggle(Boolean enable) {
        // Follows the same steps as onBassBoostToggle, using the virtualizer knob and
        // virtualizerValue.
        if (enable) {
            kv_virtualizer.setOn(!kv_virtualizer.isOn());
            float value = 0;
            if (kv_virtualizer.isOn()) {
                value = virtualizerValue;
            }
            getProgressAnimator(kv_virtualizer, kv_virtualizer.getProgress(), value).start();
            if (virtualizerListener != null) virtualizerListener.onValue((int) value);
        }
    }

    public void onVirtualizerChanging(Integer value) {
        // As with bass boost, the changing listener hears only actual changes, while the field
        // always takes the new value.
        if (virtualizerValue != value) {
            if (virtualizerChangingListener != null) virtualizerChangingListener.onValue(value);
        }
        virtualizerValue = value;
    }

    public void onVirtualizerChanged(Integer value) {
        if (virtualizerListener != null) {
            virtualizerListener.onValue(value);
        }
        virtualizerValue = value;
    }

    public void scrollToParameter(EQParameters value) {
        // The choice is stored even while the list is empty, so setTypes can scroll to it once the
        // query result arrives. A preset that is not in the list is chosen without any scroll.
        typeAdapter.setChosen(value);
        if (typeAdapter.getItemCount() > 0) {
            int position = typeAdapter.indexOf(value);
            if (position >= 0) {
                rv_typeList.smoothScrollToPosition(position);
            }
        }
    }

    public void scrollToEnd(boolean needAnim) {
        // Does nothing without rows or a handler. Otherwise it jumps to the last band and, 300 ms
        // later, glides back to the first through the shared smooth scroller.
        if (parameterAdapter.getItemCount() < 1 || handler == null) {
            return;
        }
        parameterLayoutManager.scrollToPositionWithOffset(parameterAdapter.getItemCount() - 1, 0);
        handler.postDelayed(() -> scrollToStart(needAnim), 300);
    }

    public void scrollToStart(boolean needAnim) {
        if (smoothScroller == null || parameterLayoutManager == null) {
            return;
        }

        smoothScroller.setTargetPosition(0);
        parameterLayoutManager.startSmoothScroll(smoothScroller);

        // With needAnim set and the effect enabled, both meters sweep from their current level up
        // to the maximum and back to 0 over 500 ms, alongside the scroll.
        if (AvailabilityChecker.isEnabled() && needAnim) {
            getProgressAnimator(spectrumLeft, spectrumLeft.getProgress(), spectrumLeft.getMaxProgress(), 0).start();
            getProgressAnimator(spectrumRight, spectrumRight.getProgress(), spectrumRight.getMaxProgress(), 0).start();
        }
    }

    public final void selectParameter(EQParameters parameter) {
        // Refills the band list in place from the preset, then notifies each row with a
        // ParameterValue payload so the rows update their values without full rebinds.
        typeAdapter.setChosen(parameter);
        int index = typeAdapter.indexOf(parameter);
        if (index >= 0) {
            rv_typeList.smoothScrollToPosition(index);
        }

        parameterAdapter.dataList.clear();
        parameterAdapter.fillBands(parameterAdapter.dataList, parameter);

        Bundle payload = new Bundle();
        payload.putBoolean("ParameterValue", true);
        // For an empty band list endIndex is -1, and no row is notified.
        final int endIndex = parameterAdapter.getItemCount() - 1;
        if (0 <= endIndex && endIndex <= parameterAdapter.getItemCount() - 1)
            for (int i = 0; i <= endIndex; i++) {
                parameterAdapter.notifyItemChanged(i, payload);
            }
    }


    /**
     * The values go to setFloatValues. Two values animate from the first to the second, and three
     * pass through the middle one. For example, (knob, 12, 40) moves the progress from 12 to 40 in
     * 500 ms. Returns null for a null target or any view other than the six known ones, so callers
     * that call start on the result must pass one of those.
     */
    public final ObjectAnimator getProgressAnimator(View target, float... values) {
        if (target == null) return null;
        ObjectAnimator oa = null;
        switch (target.getId()) {
            case R.id.layoutEQ_KV_bassBoost:
                if (bassBoostProgressAnimator == null) {
                    bassBoostProgressAnimator = ObjectAnimator.ofFloat(kv_bassBoost, "progress", 0);
                    if (bassBoostProgressAnimator != null && kv_bassBoost != null) {
                        // Knob animators also carry a KnobProgressAnimatorListener bound to this
                        // holder and that knob.
                        bassBoostProgressAnimator.addListener(new KnobProgressAnimatorListener(this, kv_bassBoost));
                    }
                }
                oa = bassBoostProgressAnimator;
                break;
            case R.id.layoutEQ_KV_virtualizer:
                if (virtualizerProgressAnimator == null) {
                    virtualizerProgressAnimator = ObjectAnimator.ofFloat(kv_virtualizer, "progress", 0);
                    if (virtualizerProgressAnimator != null && kv_virtualizer != null) {
                        virtualizerProgressAnimator.addListener(new KnobProgressAnimatorListener(this, kv_virtualizer));
                    }
                }
                oa = virtualizerProgressAnimator;
                break;
            case R.id.layoutEQ_LS_spectrumLeft:
                if (topLeftProgressAnimator == null) {
                    topLeftProgressAnimator = ObjectAnimator.ofFloat(lsTopLeft, "progress", 0);
                }
                oa = topLeftProgressAnimator;
                break;
            case R.id.layoutEQ_LS_spectrumRight:
                if (topRightProgressAnimator == null) {
                    topRightProgressAnimator = ObjectAnimator.ofFloat(lsTopRight, "progress", 0);
                }
                oa = topRightProgressAnimator;
                break;
            default:
                // The center meters come from ViewStubs, so they are matched by reference rather
                // than by id.
                if (target == centerSpectrumLeft) {
                    if (centerLeftProgressAnimator == null) {
                        centerLeftProgressAnimator = ObjectAnimator.ofFloat(centerSpectrumLeft, "progress", 0);
                    }
                    oa = centerLeftProgressAnimator;
                } else if (target == centerSpectrumRight) {
                    if (centerRightProgressAnimator == null) {
                        centerRightProgressAnimator = ObjectAnimator.ofFloat(centerSpectrumRight, "progress", 0);
                    }
                    oa = centerRightProgressAnimator;
                }
        }

        if (oa != null) {
            oa.setDuration(500);
            // A running animator is cancelled before its values are replaced, so the new animation
            // takes over from the values given.
            if (oa.isRunning()) {
                oa.cancel();
            }
            oa.setFloatValues(values);
        }

        return oa;
    }

    /**
     * Drives a knob's fgAngle property. Unlike getProgressAnimator it keeps the 2000 ms duration
     * set in configureKnobProgressAnimator. It returns null for any view other than the two knobs.
     */
    public final ObjectAnimator getKnobFgAnimator(View target, float... values) {
        if (target == null) return null;
        ObjectAnimator oa = null;
        switch (target.getId()) {
            case R.id.layoutEQ_KV_bassBoost:
                if (bassBoostFgAnimator == null) {
                    bassBoostFgAnimator = ObjectAnimator.ofFloat(kv_bassBoost, "fgAngle", 0);
                    configureKnobProgressAnimator(kv_bassBoost, bassBoostFgAnimator);
                }
                oa = bassBoostFgAnimator;
                break;
            case R.id.layoutEQ_KV_virtualizer:
                if (virtualizerFgAnimator == null) {
                    virtualizerFgAnimator = ObjectAnimator.ofFloat(kv_virtualizer, "fgAngle", 0);
                    configureKnobProgressAnimator(kv_virtualizer, virtualizerFgAnimator);
                }
                oa = virtualizerFgAnimator;
                break;
        }

        if (oa != null) {
            if (oa.isRunning()) {
                oa.cancel();
            }
            oa.setFloatValues(values);
        }

        return oa;
    }

    public final void configureKnobProgressAnimator(final KnobSeekBar knob, ObjectAnimator oa) {
        // Called only when the animator is first created, so the touch-lock listener is added once
        // per animator.
        if (oa == null || knob == null) return;
        oa.setInterpolator(new AccelerateDecelerateInterpolator());
        oa.setDuration(2000);
        // The knob cannot be touched while it is rotating
        oa.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                knob.setUntouchAble(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                knob.setUntouchAble(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                knob.setUntouchAble(false);
            }
        });
    }

    public final void setSpectrograms(LinearSpectrogram left, LinearSpectrogram right) {
        synchronized (this) {
            // If either argument is null the current pair stays, so left and right are only
            // replaced together, inside one lock on this holder.
            if (left == null || right == null) return;
            spectrumLeft = left;
            spectrumRight = right;
        }
    }

    public void setSpectrumLevel(int level) {
        // Integer division scales the level down: 300 becomes 20, and anything below 15 becomes 0.
        // Only the left meter's progress is compared, and both meters are then set to the same
        // level.
        level /= 15;
        if (AvailabilityChecker.isEnabled() &&
                spectrumLeft.getProgress() != level) {
            if (spectrumLeft != null && spectrumRight != null) {
                spectrumLeft.setProgress(level);
                spectrumRight.setProgress(level);
            }
        }
    }

    public void updateSelectionState() {
        // Message 101 refreshes the band rows. A pending one is removed and then sent again: after
        // 2000 ms when enabled and active, and at once otherwise.
        boolean selected = AvailabilityChecker.isActive();
        layoutBase_parameterList.setSelected(selected);
        kv_bassBoost.setSelected(selected);
        kv_virtualizer.setSelected(selected);
        spectrumLeft.setSelected(selected);
        spectrumRight.setSelected(selected);

        handler.removeMessages(101);
        if (AvailabilityChecker.isEnabled()) {
            if (AvailabilityChecker.isActive()) {
                handler.sendEmptyMessageDelayed(101, 2000);
            } else {
                handler.sendEmptyMessage(101);
            }

            startKnobAnimations();
        } else {
            handler.sendEmptyMessage(101);
        }
    }

    public final void startKnobAnimations() {
        // 360 * 6 is 2160 degrees, six full turns over 2000 ms with accelerate-decelerate easing.
        // Bass boost runs backwards from 2160 to 0, and the virtualizer runs forwards from 0 to
        // 2160. Spinning needs at least one of the two effects on, and while enabled but not
        // active this method stops the spin instead.
        if (!AvailabilityChecker.isEnabled()) {
            return;
        }

        if (AvailabilityChecker.isActive()) {
            if (EffectSettings.virtualizer.isOn() || EffectSettings.bassBoost.isOn()) {
                getKnobFgAnimator(kv_bassBoost, 360 * 6, 0).start();
                getKnobFgAnimator(kv_virtualizer, 0, 360 * 6).start();
            }
        } else {
            stopKnobAnimations();
        }
    }

    public final void stopKnobAnimations() {
        // Uses the same values as the start call, so end() leaves each knob at the final angle of
        // its spin: 0 for bass boost and 2160 for the virtualizer. Nothing happens when both
        // effects are off.
        if (EffectSettings.virtualizer.isOn() || EffectSettings.bassBoost.isOn()) {
            getKnobFgAnimator(kv_bassBoost, 360 * 6, 0).end();
            getKnobFgAnimator(kv_virtualizer, 0, 360 * 6).end();
        }
    }

    public void setTypes(List results) {
        // Receives the stored presets from onQueryResult through the handler. After the data is
        // replaced, the list scrolls to the chosen preset if the new list contains it. This is how
        // a choice made by bindData before the load becomes visible.
        typeAdapter.setData(results);

        EQParameters selectedParameter = (EQParameters) typeAdapter.chosenItem;
        if (selectedParameter != null) {
            int index = typeAdapter.indexOf(selectedParameter);
            if (index >= 0) {
                rv_typeList.smoothScrollToPosition(index);
            }
        }
    }

    /**
     * Stores a named copy of the clicked preset as user-defined. The copy is added and selected only
     * when the dao exists.
     */
    public void addParameter(EQParameters parameter, String name) {
        EQParameters cp = new EQParameters(parameter);
        cp.sourceType = EQParameters.USER_DEFINED;
        cp.name = name;
        AbstractDao dao = VBEQApplication.eqParametersDao;
        if (dao != null) {
            // The copy is inserted before it enters the adapter. selectParameter then fills the
            // band list from it, and parameterSelectListener is not called here.
            dao.executeInsert(cp, dao.getInsertStatement(), true);
            typeAdapter.addItem(cp);
            selectParameter(cp);
        }
    }

    /**
     * The name is changed in memory even without a dao. position is the adapter position given
     * with the click.
     */
    public void renameParameter(EQParameters value, Integer position, String newName) {
        value.name = newName;
        AbstractDao dao = VBEQApplication.eqParametersDao;
        if (dao != null) {
            dao.update(value);
            // Refreshes only the row at the clicked position so that it shows the new name.
            typeAdapter.notifyItemChanged(position);
        }
    }

    public void deleteParameter(EQParameters value, Boolean isOnlySelected) {
        // greenDAO checks that there is exactly one primary key and that the preset has a key,
        // throwing DaoException otherwise, before the row is deleted and the item leaves the
        // adapter. Whatever the adapter then reports as chosen is selected again and reported.
        // Without a DAO nothing changes, not even the adapter.
        AbstractDao dao = VBEQApplication.eqParametersDao;
        if (dao != null) {
            dao.assertSinglePk();
            dao.deleteByKey(dao.getKeyVerified(value));
            typeAdapter.removeItem(value);

            EQParameters chosen = typeAdapter.getChosen();
            if (chosen != null) {
                selectParameter(chosen);

                if (parameterSelectListener != null)
                    parameterSelectListener.onValue(chosen);//通知参数点击的回调，更新参数数据
            }
        }
    }

    /**
     * Blocks the calling thread until the query completes. An interrupt is rethrown unchecked as
     * DaoException rather than swallowed, and a stored failure is rethrown as AsyncDaoException
     * before any result is read.
     */
    public void onQueryResult(AsyncOperation query) {
        List result;
        // Block until the async query has finished
        synchronized (query) {
            if (!query.completed) {
                synchronized (query) {
                    while (!query.completed) {
                        try {
                            query.wait();
                        } catch (InterruptedException e) {
                            throw new DaoException("Interrupted while waiting for operation to complete", e);
                        }
                    }
                }
            }

            if (query.throwable != null) {
                throw new AsyncDaoException(query, query.throwable);
            }

            result = (List) query.result;
        }

        // The list reaches setTypes through the handler, so the adapter changes on the handler's
        // thread and not on the one that ran this method.
        handler.post(() -> setTypes(result));
    }

    /**
     * Input to bindData: a preset, which may be null to keep the current choice, and the two knob
     * levels, which are applied as given.
     */
    public static class EqData {
        public EqData(EQParameters eqParameters, float bassBoostValue, float virtualizerValue) {
            this.eqParameters = eqParameters;
            this.bassBoostValue = bassBoostValue;
            this.virtualizerValue = virtualizerValue;
        }

        public EQParameters eqParameters;
        public float bassBoostValue;
        public float virtualizerValue;


        @Override
        public String toString() {
            return "VHolderEQData{" +
                    "eqParameters=" + eqParameters +
                    ", bassBoostValue=" + bassBoostValue +
                    ", virtualizerValue=" + virtualizerValue +
                    '}';
        }
    }
}
