/*
 * Asks the server at the update-detection path whether an update is available, without needing a
 * login and with no request parameters, and turns the data of a successful reply into an
 * UpdateBean.
 */
package com.galsalor.gbankerandroid.network.queryer.update;

import com.galsalor.gbankerandroid.model.update.UpdateBean;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

public class UpdateQuery extends BaseQuery<UpdateBean> {

    @Override
    protected boolean isNeedUserLogin() {
        return false;
    }

    @Override
    protected String httpMethodName() {
        return "server/info/detectionUpdated";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
    }

    @Override
    protected GbResponse<UpdateBean> parseResponse(GbResponse response) {
        // A null or unsuccessful reply is handed back as it came, with no parsed result set.
        if (response != null && response.isSucc()) {
            UpdateBean updateBean = JsonUtil.getObject(response.getData(), UpdateBean.class);
            response.setParsedResult(updateBean);
        }
        return response;
    }

}
