/*
 * Serializable wrapper around a single SchemeInfo detail, with a Lombok-generated no-argument
 * constructor, getters, setters, equals and hashCode.
 */
package cn.valvalio.xtsdk.core.calender;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 日程详情
 */
@NoArgsConstructor
@Data
public class SchemeDetailResult implements Serializable {
    private static final long serialVersionUID = 950137653353474331L;

    /**
     * 日程数据
     */
    private SchemeInfo calendar;
}
