/*
 * Spring MVC controller for duplicate-order records. The @ModelAttribute method runs before each
 * handler, loading the record named by the id parameter or giving an empty one. Request values are
 * then bound onto it, so form and getTableData get a prefilled VO. Records move one way, from
 * unaudited to audited. Save always marks new records unaudited. Delete removes only unaudited
 * records. Approve turns an unaudited record into an audited one, and an edit is refused once the
 * record has left unaudited unless an audit flag is present.
 */
package com.bratazo.activiti.web;

import com.bratazo.activiti.entity.ActCioDuplicate;
import com.bratazo.activiti.service.ActCioDuplicateService;
import com.bratazo.activiti.vo.ActCioDuplicateVO;
import com.bratazo.common.constant.SYSConstant;
import com.bratazo.common.service.BusinessException;
import com.bratazo.common.utils.MyBeanUtils;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.web.AjaxJson;
import com.bratazo.common.web.BaseController;
import com.bratazo.common.web.JqGridTablePage;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <DL>
 * <DT><b>类描述：</b></b>
 * <DD>开重单</DD>
 * </DL>
 * 
 */

@Controller
@RequestMapping(value = "${adminPath}/activiti/actCioDuplicate")
public class ActCioDuplicateController extends BaseController {

	@Autowired
	private ActCioDuplicateService actCioDuplicateService;
	
	/**
	 * Runs before every request mapping here. With an id that matches, it returns the stored VO;
	 * with a missing id or no match, it returns a new empty VO, so binding always has a non-null
	 * target.
	 */
	@ModelAttribute
	public ActCioDuplicateVO get(@RequestParam(required = false) String id) {
		if (PubUtil.isNotEmpty(id)) {
			ActCioDuplicateVO actCioDuplicateVO = actCioDuplicateService.getVOById(id);
			if (PubUtil.isNotEmpty(actCioDuplicateVO)) {
				return actCioDuplicateVO;
			}
		}
		return new ActCioDuplicateVO();
	}
	
	@RequestMapping("list")
	public String list(Model model) {
		return "modules/activiti/actCioDuplicateList";
	}

	@RequestMapping(value = "/getTableData.json")
	@ResponseBody
	public JqGridTablePage getTableData(JqGridTablePage page, ActCioDuplicateVO actCioDuplicateVO) {
		return actCioDuplicateService.findTableByPage(page, actCioDuplicateVO);
	}
	
	@RequestMapping("form")
	public String form(ActCioDuplicateVO actCioDuplicateVO, Model model) {
		// Turns the creator and updater user ids into names, for display only.
		if (PubUtil.isNotEmpty(actCioDuplicateVO.getCreateBy())) {
			actCioDuplicateVO.setCreateByName(getUserNameById(actCioDuplicateVO.getCreateBy().getId()));
		}
		if (PubUtil.isNotEmpty(actCioDuplicateVO.getUpdateBy())) {
			actCioDuplicateVO.setUpdateByName(getUserNameById(actCioDuplicateVO.getUpdateBy().getId()));
		}
		// A record with no id is new: default it to unaudited, the current time and the current
		// user as creator.
		if(PubUtil.isEmpty(actCioDuplicateVO.getId())){
			actCioDuplicateVO.setStatus(SYSConstant.STATUS_UNAUDITED);
			actCioDuplicateVO.setCreateDate(new Date());
			actCioDuplicateVO.setCreateByName(getCurrentUser().getName());
		}
		
		// showType 3：以现有单据为模板新建
		if(SYSConstant.SHOWTYPE_COPY.equals(actCioDuplicateVO.getShowType())){
			// Clearing the id makes the later save take the insert branch, so the copy becomes a
			// new record. The updater fields are blanked so that it does not show the source
			// record's last editor.
			actCioDuplicateVO.setId("");
			actCioDuplicateVO.setStatus(SYSConstant.STATUS_UNAUDITED);
			actCioDuplicateVO.setCreateByName(getCurrentUser().getName());
			actCioDuplicateVO.setCreateDate(new Date());
			actCioDuplicateVO.setUpdateByName("");
			actCioDuplicateVO.setUpdateDate(null);
		}
		model.addAttribute("actCioDuplicateVO", actCioDuplicateVO);
		
		return "modules/activiti/actCioDuplicateForm";
	}
	
	/**
	 * 草稿数据删除
	 * 
	 * @param ids
	 * @return
	 */
	@RequestMapping(value = "/delete.json")
	@ResponseBody
	public AjaxJson delete(String ids) {
		AjaxJson ajaxJson = new AjaxJson();
		
		// The ids come comma-separated, so "a,b" gives two lookups. Ids that match no record are
		// skipped without error.
		String[] idArray = ids.split(",");
		for (String id : idArray) {
			ActCioDuplicate actCioDuplicate = actCioDuplicateService.get(id);
			if (PubUtil.isNotEmpty(actCioDuplicate)) {
				// Stops with an exception at the first record that is not unaudited. Records
				// earlier in the list have already been passed to delete by then.
				if (!SYSConstant.STATUS_UNAUDITED.equals(actCioDuplicate.getStatus())) {
					throw new BusinessException("单据不存在，无法送审！");
				}
				actCioDuplicateService.delete(actCioDuplicateService.get(id));
			}
		}
		return ajaxJson;
	}
	
	@RequestMapping(value = "/save.json")
	@ResponseBody
	public AjaxJson save(ActCioDuplicateVO actCioDuplicateVO) throws Exception {
		AjaxJson ajaxJson = new AjaxJson();
		ActCioDuplicate actCioDuplicate = new ActCioDuplicate();
		// For an existing id, the stored entity is loaded and becomes the base the request is
		// copied onto.
		if (PubUtil.isNotEmpty(actCioDuplicateVO.getId())) {
			actCioDuplicate = actCioDuplicateService.get(actCioDuplicateVO.getId());
			// Editing is refused once the stored record has left unaudited, unless the request
			// carries an audit flag.
			if (PubUtil.isEmpty(actCioDuplicateVO.getAuditFlag()) && !SYSConstant.STATUS_UNAUDITED.equals(actCioDuplicate.getStatus())) {
				throw new BusinessException("单据状态已改变，无法更新！");
			}
			ajaxJson.setMsg("修改成功!");
		} else {
			// New records are always forced to unaudited, whatever status the request sent.
			actCioDuplicateVO.setStatus(SYSConstant.STATUS_UNAUDITED);
			ajaxJson.setMsg("新增成功!");
		}
		// Copies the bound request values onto the entity, which is the loaded record for updates
		// or a blank one for inserts.
		MyBeanUtils.copyBeanNotNull2Bean(actCioDuplicateVO, actCioDuplicate);
		String id = actCioDuplicateService.saveOrUpdate(actCioDuplicate);
		// The id returned by saveOrUpdate is put back on the entity, so a new record's generated
		// id reaches the client in the response object.
		actCioDuplicate.setId(id);
		ajaxJson.setObj(actCioDuplicate);
		return ajaxJson;
	}
	
	/**
	 * 草稿单据转已核准
	 * 
	 * @param id
	 * @return
	 */
	@RequestMapping(value = "/approve.json")
	@ResponseBody
	public AjaxJson approve(String id) throws Exception {
		AjaxJson ajaxJson = new AjaxJson();
		ajaxJson.setMsg("单据已核准！");
		// Only an existing, unaudited record becomes audited. A missing record or any other status
		// throws, so the success message set above is returned only on success.
		ActCioDuplicate actCioDuplicate = actCioDuplicateService.get(id);
        if (PubUtil.isNotEmpty(actCioDuplicate)) {
            if (!SYSConstant.STATUS_UNAUDITED.equals(actCioDuplicate.getStatus())) {
                throw new BusinessException("该单据状态改变，无法核准！");
            }
            actCioDuplicate.setStatus(SYSConstant.STATUS_AUDITED);
            actCioDuplicateService.save(actCioDuplicate);
        }else{
            throw new BusinessException("单据不存在！");
        }
		return ajaxJson;
	}
}
