package com.belbelor.e8d.yzp5.bean;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model of a charge record. The field accessors let proxy subclasses intercept reads and
 * writes.
 */
public class ChargedRealm extends RealmObject {

    public long id;

    public String chargedDate;

    public int count;

    /**
     * Only generated proxies implement RealmObjectProxy, so plain instances skip this step.
     */
    public ChargedRealm() {
        // Proxy subclasses set up their object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long realmGet$id() {
        return id;
    }

    public String realmGet$chargedDate() {
        return chargedDate;
    }

    public int realmGet$count() {
        return count;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$chargedDate(String chargedDate) {
        this.chargedDate = chargedDate;
    }

    public void realmSet$count(int count) {
        this.count = count;
    }
}
