/*
 * Serializable holder for one token string; Lombok @Data generates its accessors.
 */
package cn.wellevio.com.wxapk.others.requestDao;

import java.io.Serializable;

import lombok.Data;

@Data
public class OneKeyLoginDao implements Serializable {
    private String token;
}
