/*
 * Holds per-side results as Integer lists, pair_a and pair_b. MatchScheduleGameBean reads this
 * bean from the "paly_result" key.
 */
package com.alnonia.alletro.newpentaq.bean.match.matchplan;

import java.util.List;

public class MatchPlanPlayResultBean {
    /**
     * The elements are boxed Integers, so a null element throws NullPointerException when unboxed.
     */
    private List<Integer> pair_a;
    private  List<Integer> pair_b;
    public List<Integer> getPair_a(){
        return pair_a;
    }
    public void setPair_a(List<Integer> pair_a){
        this.pair_a=pair_a;
    }
    public List<Integer> getPair_b(){
        return pair_b;
    }
    public  void setPair_b(List<Integer> pair_b){
        this.pair_b=pair_b;
    }
}
