/*
 * A Consumer that appends each ParagraphsBean it receives to a caller-supplied list, so a forEach
 * or stream can collect paragraphs into an existing list.
 */
package com.alnonia.alletro.newpentaq.view.index.adapter;

import com.alnonia.alletro.model.response.community.Topic.ParagraphsBean;

import java.util.List;
import java.util.function.Consumer;

final class ParagraphCollector implements Consumer<ParagraphsBean> {
    private final List<ParagraphsBean> paragraphs;

    private ParagraphCollector(List<ParagraphsBean> paragraphs) {
        this.paragraphs = paragraphs;
    }

    /**
     * The caller keeps the list. Items are added in the order accept is called, duplicates
     * included.
     */
    static Consumer<ParagraphsBean> create(List<ParagraphsBean> paragraphs) { return new ParagraphCollector(paragraphs); }

    @Override
    public void accept(ParagraphsBean paragraphsBean) {
        paragraphs.add(paragraphsBean);
    }
}
