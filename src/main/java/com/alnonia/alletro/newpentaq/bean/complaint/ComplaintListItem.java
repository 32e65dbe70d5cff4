package com.alnonia.alletro.newpentaq.bean.complaint;

/**
 * A row of the same-material list, shown like a complaint.
 */
public class ComplaintListItem extends ComplaintBean2 {
}
