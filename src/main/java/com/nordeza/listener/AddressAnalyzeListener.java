package com.nordeza.listener;

import com.nordeza.bean.AddressBean;

/**
 * Called by AddressMatchUtils when a free-text address matched province, city and district.
 */
public interface AddressAnalyzeListener {
    void onAnalyzeSuccess(AddressBean addressBean);
}
