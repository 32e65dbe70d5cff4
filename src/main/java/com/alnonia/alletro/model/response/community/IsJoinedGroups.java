/*
 * Holds the result of a group membership check as two maps keyed by group id string: is_joined,
 * typed as id to Boolean, and the raw map is_joineds. The nested JoinedInfo is not filled by Gson
 * through a field here. It is built by passing one inner object map to its constructor, which
 * copies each of six known keys only when present. Absent keys keep the Java defaults of false and
 * 0.0. The numeric fields are doubles to match the Double values that Gson's untyped maps hold.
 */
package com.alnonia.alletro.model.response.community;

import com.google.gson.internal.LinkedTreeMap;
import com.alnonia.alletro.model.response.BaseResponse;

import java.io.Serializable;

/**
 * 判断是否已加入小组（部分字段）
 */
public class IsJoinedGroups extends BaseResponse implements Serializable {

    /**is_joined : {"1":{"is_joined":true,"is_admin":false,"is_master":false,"group_admin_applies_count":0,"exp":1,"level":0},"2":{"is_joined":false,"is_admin":false,"is_master":false,"group_admin_applies_count":0,"exp":0,"level":0}}
     * is_joineds : {"1":true,"2":false}
     */

    private LinkedTreeMap<String, Boolean> is_joined;
    /**
     * Declared without type arguments, so the map holds whatever untyped values Gson produces; in
     * the sample, these are booleans per id.
     */
    private LinkedTreeMap is_joineds;

    public static class JoinedInfo implements Serializable {

        /**
         * is_joined : true
         * is_admin : false
         * is_master : false
         * group_admin_applies_count : 0
         * exp : 1
         * level : 0
         */

        private boolean is_joined;
        private boolean is_admin;
        private boolean is_master;
        private double group_admin_applies_count;
        private double exp;
        private double level;

        /**
         * Takes one inner object such as {"is_joined":true,"exp":1,...}. Each key is checked for
         * null first, so a missing key or a JSON null leaves the default instead of failing on
         * unboxing. The tree itself must not be null, and a value of an unexpected type throws
         * ClassCastException.
         */
        public JoinedInfo(LinkedTreeMap tree) {

            if (tree.get("is_joined") != null) {
                this.is_joined = (boolean) tree.get("is_joined");
            }
            if (tree.get("is_admin") != null) {
                this.is_admin = (boolean) tree.get("is_admin");
            }
            if (tree.get("is_master") != null) {
                this.is_master = (boolean) tree.get("is_master");
            }
            if (tree.get("group_admin_applies_count") != null) {
                // Unboxes through double, not int, because the stored value must already be a
                // Double; a sample exp of 1 therefore arrives as 1.0.
                this.group_admin_applies_count = (double) tree.get("group_admin_applies_count");
            }
            if (tree.get("exp") != null) {
                this.exp = (double) tree.get("exp");
            }
            if (tree.get("level") != null) {
                this.level = (double) tree.get("level");
            }
        }

        public boolean isIs_joined() {
            return is_joined;
        }

        public void setIs_joined(boolean is_joined) {
            this.is_joined = is_joined;
        }

        public boolean isIs_admin() {
            return is_admin;
        }

        public void setIs_admin(boolean is_admin) {
            this.is_admin = is_admin;
        }

        public boolean isIs_master() {
            return is_master;
        }

        public void setIs_master(boolean is_master) {
            this.is_master = is_master;
        }

        public double getGroup_admin_applies_count() {
            return group_admin_applies_count;
        }

        public void setGroup_admin_applies_count(double group_admin_applies_count) {
            this.group_admin_applies_count = group_admin_applies_count;
        }

        public double getExp() {
            return exp;
        }

        public void setExp(double exp) {
            this.exp = exp;
        }

        public double getLevel() {
            return level;
        }

        public void setLevel(double level) {
            this.level = level;
        }

    }

    public LinkedTreeMap<String, Boolean> getIs_joined() {
        return is_joined;
    }

    public void setIs_joined(LinkedTreeMap<String, Boolean> is_joined) {
        this.is_joined = is_joined;
    }

    public LinkedTreeMap getIs_joineds() {
        return is_joineds;
    }

    public void setIs_joineds(LinkedTreeMap is_joineds) {
        this.is_joineds = is_joineds;
    }
}
