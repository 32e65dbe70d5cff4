/*
 * One ladder tab: its ids, the match and its title, and a process with start and end strings.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

public class LadderTabItem {
    public String id;
    public String did;
    public String match_id;
    public String match_title;
    public String process;
    public String process_start;
    public String process_end;
}
