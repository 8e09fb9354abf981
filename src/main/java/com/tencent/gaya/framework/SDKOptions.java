/*
 * Holds the SDK's configuration in one process-wide instance: a static shared key-value table
 * seeded with release mode and privacy allowed, a per-biz map of BizOptions, the current global
 * options, and a list of attached Applications. BizOptionsBuilder and GlobalOptions gather
 * attributes into their own tables through fluent calls, copying whole tables from component
 * Options objects. addBizOptions builds a builder's options and appends them to what getBizOptions
 * returns for that id, which passes in the shared table. attach must run before getAppContext,
 * which otherwise throws. shareOptions copies a table into the shared table that getBizOptions
 * reads for every biz.
 */
package com.tencent.gaya.framework;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.foundation.api.comps.monitor.SDKCrashMonitor;
import com.tencent.gaya.foundation.api.comps.monitor.SDKReport;
import com.tencent.gaya.foundation.api.comps.service.net.NetConfig;
import com.tencent.gaya.foundation.api.comps.service.protocol.Protocol;
import com.tencent.gaya.foundation.api.comps.tools.cache.Cache;
import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;
import com.tencent.gaya.foundation.api.comps.tools.funcs.CryptFunc;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.foundation.internal.dh;
import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.KVMap;
import com.tencent.gaya.framework.tools.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SDK初始化Options;
 *
 * @see GlobalOptions
 */
public final class SDKOptions {

    /**
     * 共享数据，在不同Biz之间进行共享;
     */
    private static final KVMap.KeyValues sGlobalOptions = KVMap.get("sdk-global-kv-options");

    static {
        /*
        设置SDK全局属性;
         */
        sGlobalOptions.addValue(GlobalOptions.Attribute.SDK_MODE, SDKMode.class, SDKMode.MODE_RELEASE);              //OpenSDK运行模式;
        // Static initializers run in textual order, so these defaults are in sGlobalOptions before
        // sSDKOptions on the next line is constructed.
        sGlobalOptions.addValue(GlobalOptions.Attribute.PRIVACY_POLICY, boolean.class, Boolean.valueOf(true));       //是否允许SDK进行允许敏感数据读取;
    }

    /**
     * The single instance; the constructor is private, and create and getInstance both return this
     * object.
     */
    private static final SDKOptions sSDKOptions = new SDKOptions();

    /**
     * Static, so every attach call sees all Applications registered so far; the synchronized
     * blocks below make the lookup and the add one atomic step.
     */
    private static final List<Application> sAppProcesses = new CopyOnWriteArrayList<>();

    /**
     * Builder指定BizId对应的(独特)属性;
     *
     * @see BizOptions
     */
    public static class BizOptionsBuilder {
        /**
         * Package-private so addBizOptionsReturn can use it as the map key.
         */
        int bizId;
        /**
         * Each builder fills its own table; nothing reaches SDKOptions until addBizOptions builds
         * it.
         */
        private final KVMap.KeyValues mKeyValues = new KVMap.KeyValues();

        private BizOptionsBuilder(int bizId) {
            this.bizId = bizId;
        }

        /**
         * Builders are single-use per call; the same id can be added again, and the new data is
         * appended to the existing entry.
         */
        public static BizOptionsBuilder create(int bizId) {
            return new BizOptionsBuilder(bizId);
        }

        public BizOptionsBuilder cacheOptions(Cache.Options cacheOptions) {
            // The component's whole table is copied in, so several option groups accumulate in
            // this one table.
            mKeyValues.copyFrom(cacheOptions.data());
            return this;
        }

        /**
         * 为每个BIZ制定特殊的SDKFactory;
         */
        public BizOptionsBuilder factory(Class<? extends SDKFactory> factoryClass) {
            // The factory is stored as a Class object under BIZ_FACTORY, typed as raw Class.
            mKeyValues.addValue(BizOptions.Attribute.BIZ_FACTORY, Class.class, factoryClass);
            return this;
        }

        public BizOptionsBuilder fileOptions(FileFinder.Options fileOptions) {
            mKeyValues.copyFrom(fileOptions.data());
            return this;
        }

        public BizOptionsBuilder infoOptions(SDKInfo.Options infoOptions) {
            mKeyValues.copyFrom(infoOptions.data());
            return this;
        }

        public BizOptionsBuilder loggerOptions(Logger.Options options) {
            mKeyValues.copyFrom(options.data());
            return this;
        }

        public BizOptionsBuilder minSdkVersion(String minSdkVer) {
            mKeyValues.addValue(BizOptions.Attribute.MIN_SDK_VERSION, String.class, minSdkVer);
            return this;
        }

        public BizOptionsBuilder protocolOptions(Protocol.Options protocolOptions) {
            mKeyValues.copyFrom(protocolOptions.data());
            return this;
        }

        /**
         * Token and store name are written together, one under each CryptFunc attribute.
         */
        public BizOptionsBuilder tokenStore(String encryptedToken, String keyStoreName) {
            mKeyValues.addValue(CryptFunc.Attribute.ENCRYPT_TOKEN, String.class, encryptedToken);
            mKeyValues.addValue(CryptFunc.Attribute.ENCRYPT_STORE_NAME, String.class, keyStoreName);
            return this;
        }

        /**
         * Package-private; within this class only addBizOptionsReturn calls it.
         */
        BizOptions build() {
            return dh.a(bizId).b(mKeyValues);
        }

    }

    /**
     * SDK全局属性设置Builder;
     */
    public static class GlobalOptions implements IKVOptions {
        private final KVMap.KeyValues mKeyValues = new KVMap.KeyValues();

        public static GlobalOptions create() {
            return new GlobalOptions();
        }

        public GlobalOptions apiKey(String apiKey) {
            // An empty key is ignored, so any key set earlier stays in place.
            if (TextUtils.isEmpty(apiKey)) {
                return this;
            }
            mKeyValues.addValue(Attribute.API_KEY, String.class, apiKey);
            return this;
        }

        public GlobalOptions crashMonitorOptions(SDKCrashMonitor.Options options) {
            mKeyValues.copyFrom(options.data());
            return this;
        }

        /**
         * 指定SDK运行的根目录，必须是存在的合法路径，否则无效
         */
        public GlobalOptions customRootDir(String rootDir) {
            // A path that does not exist is dropped silently; no exception is raised.
            if (!FileUtil.exists(rootDir)) {
                return this;
            }
            mKeyValues.addValue(Attribute.CUSTOM_ROOT_DIR, String.class, rootDir);
            return this;
        }

        /**
         * 获取属性表;
         *
         * @return 属性表
         */
        @Override
        public KVMap.KeyValues data() {
            // Returns the live table, so setGlobalOptions and shareOptions read the current
            // contents and writes through it change this builder.
            return mKeyValues;
        }

        /**
         * 配置SDK当前运行模式
         */
        public GlobalOptions mode(SDKMode mode) {
            mKeyValues.addValue(Attribute.SDK_MODE, SDKMode.class, mode);
            return this;
        }

        /**
         * 配置网络属性;
         *
         * @param netOptions 网络属性
         */
        public GlobalOptions netOptions(NetConfig.Options netOptions) {
            mKeyValues.copyFrom(netOptions.data());
            return this;
        }

        /**
         * 指示是否允许SDK读取敏感信息；
         *
         * @param allow true允许
         */
        public GlobalOptions privacyPolicy(boolean allow) {
            // The primitive flag is boxed but registered under boolean.class, matching the default
            // seeded in the static block.
            mKeyValues.addValue(Attribute.PRIVACY_POLICY, boolean.class, Boolean.valueOf(allow));
            return this;
        }

        public GlobalOptions reportOptions(SDKReport.Options reportOptions) {
            mKeyValues.copyFrom(reportOptions.data());
            return this;
        }

        public enum Attribute implements KVMap.KVAttributes {
            SDK_MODE, PRIVACY_POLICY, API_KEY, CUSTOM_ROOT_DIR;

            @Override
            public final String keyName() {
                // Qualifies the enum name with the nested class name, e.g. API_KEY becomes
                // com.tencent.gaya.framework.SDKOptions$GlobalOptions$Attribute#API_KEY.
                return Attribute.class.getName() + "#" + name();
            }
        }

    }

    public enum SDKMode {
        MODE_RELEASE, MODE_DEBUG, MODE_TRACE, MODE_TEST;
    }

    /**
     * Never creates anything; it hands back the same singleton as getInstance.
     */
    @Deprecated
    public static SDKOptions create() {
        return getInstance();
    }

    static SDKOptions getInstance() {
        return sSDKOptions;
    }

    /**
     * Biz id to merged options; a plain HashMap with no locking.
     */
    private final Map<Integer, BizOptions> mOptionsMap = new HashMap<>();

    /**
     * Filled by the fluent setters on SDKOptions; it stays separate from the static shared table
     * unless passed to shareOptions.
     */
    private final GlobalOptions currentGlobalOptions = new GlobalOptions();

    /**
     * 当前对应的Application的索引;
     */
    private int currentAttachedAppIndex;


    private SDKOptions() {

    }

    /**
     * 添加Biz属性表;
     */
    public SDKOptions addBizOptions(BizOptionsBuilder bizOptionsBuilder) {
        // A null builder is ignored and the chain continues.
        if (bizOptionsBuilder != null) {
            addBizOptionsReturn(bizOptionsBuilder);
        }
        return this;
    }

    BizOptions addBizOptionsReturn(@NonNull BizOptionsBuilder bizOptionsBuilder) {
        // Builds first, then fetches the merged entry for the id, appends the new data and stores
        // it back; e.g. adding id 3 twice leaves one map entry holding both builders' data.
        BizOptions builtOptions = bizOptionsBuilder.build();
        BizOptions updatedOptions = getBizOptions(bizOptionsBuilder.bizId);
        updatedOptions.append(builtOptions.data());
        mOptionsMap.put(bizOptionsBuilder.bizId, updatedOptions);
        // The return value carries only this builder's attributes, not the merged entry put in the
        // map.
        return builtOptions;
    }

    public SDKOptions apiKey(String apiKey) {
        if (TextUtils.isEmpty(apiKey)) {
            return this;
        }
        currentGlobalOptions.apiKey(apiKey);
        return this;
    }

    boolean attach(Application app) {
        // A null app is rejected with false and the current index is left unchanged.
        if (app == null) {
            return false;
        }

        // Locking makes indexOf and add one step, so two threads attaching the same app cannot
        // both add it.
        synchronized (sAppProcesses) {
            int index = sAppProcesses.indexOf(app);
            // Returns false for a newly added app and true for one already present; either way the
            // current index points at it. Attaching A, B, then A gives indexes 0, 1, then 0 with
            // true.
            if (index == -1) {
                sAppProcesses.add(app);
                currentAttachedAppIndex = sAppProcesses.size() - 1;
                return false;
            }
            currentAttachedAppIndex = index;
            return true;
        }
    }

    public SDKOptions customRootDir(String rootDir) {
        if (!FileUtil.exists(rootDir)) {
            return this;
        }
        currentGlobalOptions.customRootDir(rootDir);
        return this;
    }

    public Context getAppContext() {
        synchronized (sAppProcesses) {
            // Nothing has been attached yet, so there is no Context to return.
            if (sAppProcesses.size() == 0) {
                throw new IllegalStateException("SDK未初始化，请调用OpenSDK.init()方法进行初始化！！");
            }
            // Returns whichever Application the most recent successful attach selected.
            return sAppProcesses.get(currentAttachedAppIndex);
        }
    }

    public Set<Integer> getBizIds() {
        Set<Integer> ids = new HashSet<Integer>();
        // Id 0 is always included, even if no options were ever added for it.
        ids.add(0);
        ids.addAll(mOptionsMap.keySet());
        return ids;
    }

    public BizOptions getBizOptions(int bizId) {
        BizOptions biz = mOptionsMap.get(bizId);
        // With no stored entry a fresh BizOptions is built from the shared table and returned
        // without being put in the map; addBizOptionsReturn is what stores it.
        if (biz == null) {    //最简的biz配置
            biz = dh.a(bizId).a(sGlobalOptions).b(null);
        } else {    //biz配置
            // An existing entry gets the shared table appended on each call, so later shareOptions
            // changes reach it.
            biz.append(sGlobalOptions);
        }
        return biz;
    }

    GlobalOptions getCurrentGlobalOptions() {
        return currentGlobalOptions;
    }

    public SDKOptions mode(SDKMode sdkMode) {
        currentGlobalOptions.mode(sdkMode);
        return this;
    }

    public SDKOptions privacyPolicy(boolean allow) {
        currentGlobalOptions.privacyPolicy(allow);
        return this;
    }

    public SDKOptions setGlobalOptions(GlobalOptions globalOptions) {
        if (globalOptions != null) {
            // Copies into the existing instance, so the field keeps the same object that
            // getCurrentGlobalOptions returns.
            currentGlobalOptions.data().copyFrom(globalOptions.data());
        }
        return this;
    }

    /**
     * Writes into the static table read by every getBizOptions call, so the change reaches all biz
     * ids.
     */
    final void shareOptions(IKVOptions globalOptions) {
        if (globalOptions != null) {
            sGlobalOptions.copyFrom(globalOptions.data());
        }
    }

}
