package com.bratazo.modules.bid.service;

import com.bratazo.common.service.CrudService;
import com.bratazo.modules.bid.dao.ProjectBidDao;
import com.bratazo.modules.bid.entity.ProjectBid;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 投标项目Service
 */
@Service
@Transactional(readOnly = true)
public class ProjectBidService extends CrudService<ProjectBidDao, ProjectBid, ProjectBid> {

}
