/*
 * Serializable holder for a single numeric room code with Lombok accessors.
 */
package cn.valvalio.xtsdk.core.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class RoomBean implements Serializable {
    private static final long serialVersionUID = 5464918786262042274L;

    private long roomCode;
}
