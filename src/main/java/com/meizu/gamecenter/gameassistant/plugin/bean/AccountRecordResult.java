/*
 * Holds one page of account records, with paging counters beside the item list.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

import java.util.List;

public class AccountRecordResult {
    public int startResult;
    public int currentPage;
    public int totalPages;
    public int totalResults;
    public int pageSize;
    public List<AccountRecordItem> values;
}
