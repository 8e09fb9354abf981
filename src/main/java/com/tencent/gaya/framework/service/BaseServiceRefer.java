/*
 * Static registry of service classes and Jce struct classes shared by every subclass. The first
 * getJceDatas or getServiceInfos call creates its map and then loads, by reflection, a
 * ServiceReferImpl_ class for each module in MODULE_NAME_EXIST_SERVICE and runs its install hooks,
 * which subclasses fill through addJceData and addServiceInfo. Entries the caller passes in are
 * then added. The maps are plain HashMaps with no locking.
 */
package com.tencent.gaya.framework.service;

import com.qq.taf.jce.JceStruct;
import com.tencent.gaya.framework.tools.ReflectTool;
import com.tencent.gaya.framework.tools.Streams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模块服务索引的抽象基类;
 */
public abstract class BaseServiceRefer implements ServiceRefer {

    /**
     * 服务信息类
     */
    public static class ServiceInfo {
        public String name;
        public Class<? extends ProtocolService> serviceClass;

        public ServiceInfo(String name, Class<? extends ProtocolService> serviceClass) {
            this.name = name;
            this.serviceClass = serviceClass;
        }
    }

    /**
     * 存在service的模块名称;
     */
    static final String[] MODULE_NAME_EXIST_SERVICE = new String[]{"framework"};

    /**
     * Static and null until the first get or add call creates it.
     */
    private static Map<String, ServiceInfo> mServiceInfos;
    private static Map<String, Class<? extends JceStruct>> mJceDatas;

    /**
     * 获取由模块ServiceRefer提供的JceDatas;
     */
    public static Map<String, Class<? extends JceStruct>> getJceDatas(List<Class<? extends JceStruct>> jceDatas) {
        if (mJceDatas == null) {
            // The map is created before installing, so addJceData calls made during installation
            // write into this same map instead of replacing it.
            mJceDatas = new HashMap<>();
            installServiceJceData(); // <- 安装ServiceInfo, JceData;
        }

        if (jceDatas != null && !jceDatas.isEmpty()) {
            for (Class<? extends JceStruct> c : jceDatas) {
                // Keyed by class name; a class with the same name replaces the earlier entry.
                mJceDatas.put(c.getName(), c);
            }
        }

        return mJceDatas;
    }

    /**
     * 获取由模块ServiceRefer提供的ServiceInfos;
     */
    public static Map<String, ServiceInfo> getServiceInfos(Map<String, Class<? extends ProtocolService<?>>> serviceInfos) {
        if (mServiceInfos == null) {
            mServiceInfos = new HashMap<>();
            installServiceJceData(); // <- 安装ServiceInfo, JceData;
        }

        if (serviceInfos != null && !serviceInfos.isEmpty()) {
            for (Map.Entry<String, Class<? extends ProtocolService<?>>> entry : serviceInfos.entrySet()) {
                // The caller's key becomes both the map key and the ServiceInfo name, replacing
                // any entry with that key.
                mServiceInfos.put(entry.getKey(), new ServiceInfo(entry.getKey(), entry.getValue()));
            }
        }

        return mServiceInfos;
    }

    /**
     * 安装各个模块的ServiceInfo, JceData;
     */
    private static void installServiceJceData() {
        for (String moduleName : Streams.asList(MODULE_NAME_EXIST_SERVICE)) {// <- 【存在service的模块名称】的模块获取其内部提供的ServiceInfo, JceData;
            // The class name is built by concatenation, e.g. module framework gives
            // com.tencent.gaya.foundation.internal.ServiceReferImpl_framework.
            Class<?> c = ReflectTool.findClass("com.tencent.gaya.foundation.internal.ServiceReferImpl_" + moduleName,
                    BaseServiceRefer.class.getClassLoader());
            // A module whose class is not found or cannot be instantiated is skipped without
            // error.
            if (c != null) {
                ServiceRefer s = (ServiceRefer) ReflectTool.newInstance(c);
                if (s != null) {
                    // Jce data is installed before the services of the same module.
                    s.installJceData();    // <- 安装各个模块的JceData;
                    s.installService();    // <- 安装各个模块的ServiceInfo;
                }
            }

        }
    }

    /**
     * 添加JceData到管理容器;
     */
    protected final void addJceData(Class<? extends JceStruct> jceData) {
        // Creates the map lazily, so subclasses can add entries before any get call.
        if (mJceDatas == null) {
            mJceDatas = new HashMap<>();
        }
        mJceDatas.put(jceData.getName(), jceData);
    }

    /**
     * 添加ServiceInfo到管理容器;
     */
    protected void addServiceInfo(String serviceName, Class<? extends ProtocolService> serviceClass) {
        if (mServiceInfos == null) {
            mServiceInfos = new HashMap<>();
        }
        mServiceInfos.put(serviceName, new ServiceInfo(serviceName, serviceClass));
    }

    /**
     * 安装JceData，安装到容器;
     */
    @Override
    public void installJceData() {

    }

    /**
     * 安装ServiceInfo，安装到容器;
     */
    @Override
    public void installService() {

    }
}
