/*
 * Models a forward-step reply as nested private-field beans: the return flag as text in returnX
 * (return is a Java keyword), a message, and wfnext, which holds a submit path, a wrapper around
 * the list of possible moves, and the plain option strings. Each move names its target node and
 * carries an approvers block whose list uses ApproverEntity, the type SelectDecisionModel also
 * keeps. Gson fills the private fields through reflection, so decoding does not go through the
 * getters and setters. Keys missing from a reply leave Java defaults: 0 for ints, false for
 * booleans, null for objects.
 */
package moa.simbest.ha.chinamobile.com.maip.model.plan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 决策项bean
 */
public class PlanPreNext {


    /**
     * return : true
     * message : 操作成功.
     * wfnext : {"wfsubmiturl":"","transitions":{"transition":[{"transitionId":1,"toNodeName":"流程结束","transitionName":"同意","isToEndNode":true,"transitionType":"","isAllSelect":false,"defaultOption":"同意","approvers":[],"type":"sent-to"},{"transitionId":-1,"toNodeName":"填写基本信息","transitionName":"回退","isToEndNode":false,"type":"sent-back"}]},"normaloptions":{"option":["同意","不同意","回退"]}}
     */
    @SerializedName("return")
    private String returnX;
    private String message;
    /**
     * Null when the reply lacks wfnext; chaining getWfnext().getTransitions() then throws
     * NullPointerException.
     */
    private PlanPreNext.WfnextEntity wfnext;

    public PlanPreNext.WfnextEntity getWfnext() {
        return wfnext;
    }

    public void setWfnext(PlanPreNext.WfnextEntity wfnext) {
        this.wfnext = wfnext;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReturnX() {
        return returnX;
    }

    public void setReturnX(String returnX) {
        this.returnX = returnX;
    }


    /**
     * wfsubmiturl may arrive empty, as in the class sample; empty JSON text decodes to "", while a
     * missing key leaves null.
     */
    public static class WfnextEntity {
        /**
         * wfsubmiturl :
         * transitions : {"transition":[{"transitionId":1,"toNodeName":"流程结束","transitionName":"同意","isToEndNode":true,"transitionType":"","isAllSelect":false,"defaultOption":"同意","approvers":[],"type":"sent-to"},{"transitionId":-1,"toNodeName":"填写基本信息","transitionName":"回退","isToEndNode":false,"type":"sent-back"}]}
         * normaloptions : {"option":["同意","不同意","回退"]}
         */
        private String wfsubmiturl;
        /**
         * A wrapper object, so the list of moves sits one level down, under
         * transitions.transition.
         */
        private PlanPreNext.WfnextEntity.TransitionsEntity transitions;
        private PlanPreNext.WfnextEntity.NormaloptionsEntity normaloptions;

        public String getWfsubmiturl() {
            return wfsubmiturl;
        }

        public void setWfsubmiturl(String wfsubmiturl) {
            this.wfsubmiturl = wfsubmiturl;
        }

        public PlanPreNext.WfnextEntity.NormaloptionsEntity getNormaloptions() {
            return normaloptions;
        }

        public void setNormaloptions(PlanPreNext.WfnextEntity.NormaloptionsEntity normaloptions) {
            this.normaloptions = normaloptions;
        }

        public PlanPreNext.WfnextEntity.TransitionsEntity getTransitions() {
            return transitions;
        }

        public void setTransitions(PlanPreNext.WfnextEntity.TransitionsEntity transitions) {
            this.transitions = transitions;
        }

        public static class TransitionsEntity {
            /**
             * Null if the wrapper has no transition key; an empty JSON array gives an empty list
             * instead.
             */
            private List<PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity> transition;

            public List<PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity> getTransition() {
                return transition;
            }

            public void setTransition(List<PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity> transition) {
                this.transition = transition;
            }

            /**
             * One possible move. In the sample the forward move has transitionId 1, type sent-to
             * and isToEndNode true, while the move back has -1 and sent-back; a reply without
             * transitionId leaves 0, which matches neither.
             */
            public static class TransitionEntity {
                /**
                 * transitionId : 1
                 * toNodeName : 流程结束
                 * transitionName : 同意
                 * isToEndNode : true
                 * transitionType :
                 * isAllSelect : false
                 * defaultOption : 同意
                 * approvers : []
                 * type : sent-to
                 */

                private int transitionId;
                private String toNodeName;
                private String transitionName;
                /**
                 * Decoded by field name, so renaming this field without adding SerializedName
                 * would stop the isToEndNode key from being read.
                 */
                private boolean isToEndNode;
                private String transitionType;
                private boolean isAllSelect;
                /**
                 * Text of the suggested option; in the sample it equals one of the normaloptions
                 * entries.
                 */
                private String defaultOption;
                private PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity.ApproversEntity approvers;
                private String type;

                public int getTransitionId() {
                    return transitionId;
                }

                public void setTransitionId(int transitionId) {
                    this.transitionId = transitionId;
                }

                public String getToNodeName() {
                    return toNodeName;
                }

                public void setToNodeName(String toNodeName) {
                    this.toNodeName = toNodeName;
                }

                public String getTransitionName() {
                    return transitionName;
                }

                public void setTransitionName(String transitionName) {
                    this.transitionName = transitionName;
                }

                /**
                 * The second Is comes from the field name itself starting with is; JavaBean
                 * introspection would report a property named isToEndNode.
                 */
                public boolean isIsToEndNode() {
                    return isToEndNode;
                }

                public void setIsToEndNode(boolean isToEndNode) {
                    this.isToEndNode = isToEndNode;
                }

                public String getTransitionType() {
                    return transitionType;
                }

                public void setTransitionType(String transitionType) {
                    this.transitionType = transitionType;
                }

                public boolean isIsAllSelect() {
                    return isAllSelect;
                }

                public void setIsAllSelect(boolean isAllSelect) {
                    this.isAllSelect = isAllSelect;
                }

                public String getDefaultOption() {
                    return defaultOption;
                }

                public void setDefaultOption(String defaultOption) {
                    this.defaultOption = defaultOption;
                }

                public PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity.ApproversEntity getApprovers() {
                    return approvers;
                }

                public void setApprovers(PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity.ApproversEntity approvers) {
                    this.approvers = approvers;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * Holds the candidate approvers for one move, together with the showtype flag and
                 * the int value sent beside them.
                 */
                public static class ApproversEntity {
                    private boolean showtype;
                    private int value;
                    /**
                     * Declared Object: a value set through setApprover is a List of
                     * ApproverEntity, but one filled by Gson follows the declared Object type and
                     * is built from Gson's generic lists and maps, so getApprover() results need a
                     * type check before any cast.
                     */
                    private Object approver;

                    public boolean isShowtype() {
                        return showtype;
                    }

                    public void setShowtype(boolean showtype) {
                        this.showtype = showtype;
                    }

                    public int getValue() {
                        return value;
                    }

                    public void setValue(int value) {
                        this.value = value;
                    }

                    public Object getApprover() {
                        return approver;
                    }

                    public void setApprover(List<PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity.ApproversEntity.ApproverEntity> approver) {
                        this.approver = approver;
                    }

                    /**
                     * Serializable, so a chosen approver can be put into a Bundle or Intent extra;
                     * its two fields, an int and a String, serialize directly.
                     */
                    public static class ApproverEntity implements Serializable {
                        /**
                         * id : 2
                         * name : 张三
                         */

                        private int id;
                        private String name;

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }
                    }
                }
            }
        }

        /**
         * The plain option strings offered beside the transitions, three in the sample.
         */
        public static class NormaloptionsEntity {
            /**
             * Kept in JSON order; null if the option key is absent.
             */
            private List<String> option;

            public List<String> getOption() {
                return option;
            }

            public void setOption(List<String> option) {
                this.option = option;
            }
        }
    }
}
