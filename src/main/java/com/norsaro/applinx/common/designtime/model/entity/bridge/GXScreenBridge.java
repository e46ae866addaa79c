/*
 * Converts screen and screen-group entities in both directions between the older element form
 * (GXOldAbstractScreenEntity with its Mapping_Element, Identifier_Element and region objects) and
 * the newer model form (GXAbstractScreenEntity with field mappings, identifiers and transformation
 * areas). toModelEntity and toElement first let the superclass convert the common part. They then
 * fill in image availability, identifiers, mappings and regions through paired private helpers
 * that each translate one kind of item, and copy the screen-group pattern when both sides are
 * screen groups. Two values set in the constructor steer the work: the character-mode flag decides
 * whether per-mapping VT (block mode) parameters are converted at all, and the field bridge turns
 * each mapped field into an inlined Field_Element when mappings are written back. Subclasses fix
 * the concrete model and element types through the generic parameters.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.entity.GXOldAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.entity.GXOldScreenGroupEntity;
import com.norsaro.applinx.common.designtime.entity.transform.region.GXApplicationFieldsRegion;
import com.norsaro.applinx.common.designtime.entity.transform.region.GXEntireScreenRegion;
import com.norsaro.applinx.common.designtime.entity.transform.region.GXRectangleRegion;
import com.norsaro.applinx.common.designtime.entity.transform.region.GXRowRangeRegion;
import com.norsaro.applinx.common.designtime.entity.transform.region.GXScreenRegion;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXReferenceEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXVTHostConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityUtil;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaFactory;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaPosition;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaRectangle;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAttributeIdentifier;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXCursorIdentifier;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMappingDynamic;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMappingMultiple;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMappingVTParams;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXHierarchy;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXIdentifier;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXMultipleFieldGap;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXTextIdentifier;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXTextualIdentifier;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXTransformationArea;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXWindowIdentifier;
import com.norsaro.applinx.common.designtime.model.entity.screengroup.GXScreenGroupEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFieldType;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.BlockMode_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Field_Element;
import com.norsaro.core_tech.entities.element.Gaps_Element;
import com.norsaro.core_tech.entities.element.Identifier_Element;
import com.norsaro.core_tech.entities.element.Identifiers_Element;
import com.norsaro.core_tech.entities.element.Mapping_Element;
import com.norsaro.core_tech.entities.element.Mappings_Element;
import com.norsaro.core_tech.entities.element.NextMapping_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXRectangle;
import com.norsaro.util.GXStringUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Base class for converting screen/screen groups entities.
 */
public abstract class GXScreenBridge<M extends GXAbstractScreenEntity, E extends GXOldAbstractScreenEntity>
   extends GXAbstractEntityBridge<M, E>
{
   private GXFieldBridge m_fieldBridge; // Used for creating inlined field elements
   /**
    * True only when the application's host configuration is a VT host configuration, and false if
    * reading that configuration throws. Both mapping directions check it before converting VT
    * parameters.
    */
   private boolean m_isCharacterMode = false;

   public GXScreenBridge( GXIApplicationContext appl, GXFieldBridge fieldBridge )
   {
      super( appl );
      try
      {
         // instanceof is false for null, so a missing host configuration also leaves character
         // mode off.
         m_isCharacterMode = appl.getHostConfiguration() instanceof GXVTHostConfiguration;
      }
      catch( GXDesignTimeException ex )
      {
         // The failure is only logged. Construction continues and the bridge treats the host as
         // non-VT.
         GXLog.exception( GXScreenBridge.class, ex, ex.getMessage() );
      }
      // Kept for buildMappings(List), which needs it to turn each mapped field entity into an
      // element.
      m_fieldBridge = fieldBridge;
   }

   protected boolean isCharacterMode()
   {
      return m_isCharacterMode;
   }

   @Override
   public M toModelEntity( GXIMainLogicElement ientity )
   {
      // The cast is unchecked, so callers must pass an old screen or screen-group entity; any
      // other object throws ClassCastException here.
      GXOldAbstractScreenEntity entity = (GXOldAbstractScreenEntity)ientity;
      // The superclass creates the model of type M and fills the shared entity data first; the
      // steps below only add screen-specific data to it.
      M model = super.toModelEntity( entity );

      model.setIsImageAvailable( entity.getScreen().getImageAvailable() );
      model.setIdentifiers( buildIdentifiers( entity.getIdentifiers() ) );
      // The entity is given this bridge and returns its full mapping list, which is stored on the
      // model unchanged.
      model.setMappings( entity.getAllMappings( this ) );
      List<GXScreenRegion> regions = entity.getRegions();
      // The model's descriptor is passed so that every transformation area, and every
      // application-fields area, refers back to this screen.
      model.setRegions( buildTransformationRegionsAreas( regions, model.getDescriptor() ) );

      // The pattern is copied only for screen groups. The cast of the model to GXScreenGroupEntity
      // relies on the superclass having created a group model for a group entity.
      if( entity instanceof GXOldScreenGroupEntity )
      {
         GXOldScreenGroupEntity sgEntity = (GXOldScreenGroupEntity)ientity;
         ((GXScreenGroupEntity)model).setScreenPattern( sgEntity.getSscreenGroupPattern() );
      }

      return model;
   }

   /**
    * Convert an old field mapping element to new model mapping.
    * 
    * @param oldMapping
    *           An old mapping element.
    * @return The converted model.
    */
   public GXFieldMapping buildMapping( Mapping_Element oldMapping )
   {
      // More than one occurrence selects the multiple-mapping type; 0 or 1 gives a plain mapping,
      // and then the occurrence count and gaps are never read. For example, 3 occurrences give a
      // GXFieldMappingMultiple with occurrences set to 3.
      int occurrences = oldMapping.getOccurrences();
      boolean isMulti = occurrences > 1;
      GXFieldMapping newMap = isMulti ? new GXFieldMappingMultiple() : new GXFieldMapping();

      int col = oldMapping.getColumn();
      int row = oldMapping.getRow();
      int len = oldMapping.getLength();
      GXIScreenArea area = GXScreenAreaFactory.buildPositionAndLength( new GXPosition( row, col ), len );
      newMap.setArea( area ); // must be set where GXMappingMultiple is used because size depend on occurrences count

      newMap.setHierarchy( convertHierarchy( oldMapping.getHierarchy() ) );
      newMap.setProtection( convertProtection( oldMapping.getProtected() ) );

      String fldGuid = oldMapping.getFieldGuid();
      // The field is referenced only by its GUID through a descriptor; the field entity itself is
      // not loaded here.
      newMap.setField( new GXReferenceEntityDescriptor( getApplication(), fldGuid ) );
      // Only the FORCE_SEND constant counts as force-send; every other value, including the
      // default, maps to false.
      boolean isForceSend = oldMapping.getForceSend() == Mapping_Element.ATT_ForceSend_FORCE_SEND;
      newMap.setForceUpdate( isForceSend ); // keep false if model does not support

      if( isMulti )
      {
         GXFieldMappingMultiple newMulti = (GXFieldMappingMultiple)newMap;
         newMulti.setOccurrences( occurrences );
         // Each gap element is copied as a row and column pair in index order; a gap count of 0
         // adds no gaps.
         int gapCount = oldMapping.getGapsCount();
         for( int gap = 0; gap < gapCount; gap++ )
         {
            Gaps_Element gapElm = oldMapping.getGapsAt( gap );
            newMulti.addGap( gapElm.getRow(), gapElm.getColumn() );
         }
      }

      newMap.setAutomatic( oldMapping.getIsAutomatic() );
      newMap.setSensitive( oldMapping.getisSensitive() );
      // VT parameters are read only on VT hosts, and only when the element carries a block mode
      // section; otherwise the mapping keeps no VT parameters.
      if( isCharacterMode() && oldMapping.getBlockMode() != null )
      {
         newMap.setVtParams( buildMappingVTParamsModel( oldMapping.getBlockMode() ) );
      }

      return newMap;
   }

   /**
    * Convert old mapping elements list to model.
    * 
    * @param mappings
    *           List of old mapping elements.
    * @return List of converted mapping model.
    */
   public List<GXFieldMapping> buildMappings( Mappings_Element mappings )
   {
      // A null element yields a new empty list rather than null, so callers can iterate or append
      // without a check.
      if( mappings == null )
      {
         return new LinkedList<GXFieldMapping>();
      }

      int count = mappings.getMappingCount();
      List<GXFieldMapping> reply = new LinkedList<GXFieldMapping>();
      // The output keeps the element order, with one model mapping per Mapping_Element.
      for( int i = 0; i < count; i++ )
      {
         Mapping_Element oldMap = mappings.getMappingAt( i );
         GXFieldMapping newMap = buildMapping( oldMap );
         reply.add( newMap );
      }

      return reply;
   }

   /**
    * Convert mapping model to old mappings element.
    * 
    * @param mappingsModel A mapping element model list.
    * @return The converted old mappings element.
    */
   public Mappings_Element buildMappings( List<GXFieldMapping> mappingsModel )
   {
      Mappings_Element mappings = new Mappings_Element();
      // Each model mapping becomes one Mapping_Element. A mapping with no field descriptor is not
      // added at all: the continue below skips it even though its position and flags were already
      // set on the element.
      for( GXFieldMapping mapModel : mappingsModel )
      {
         Mapping_Element map = new Mapping_Element();
         map.setColumn( mapModel.getPosition().getColumn() );
         map.setRow( mapModel.getPosition().getRow() );
         map.setLength( mapModel.getLength() );
         map.setHierarchy( convertHierarchy( mapModel.getHierarchy() ) );
         map.setProtected( convertProtection( mapModel.getProtection() ) );
         map.setIsAutomatic( mapModel.isAutomatic() );
         map.setisSensitive( mapModel.isSensitive() );

         GXIEntityDescriptor fldDesc = mapModel.getField();
         if( fldDesc == null )
         {
            continue;
         }

         Field_Element fieldElm = null;
         // A descriptor without a GUID has no stored entity behind it, so a new field entity is
         // created from the field type, given this descriptor and then converted.
         if( fldDesc.getGuid() == null )
         {
            GXFieldEntity field = (GXFieldEntity)GXFieldType.instance().newEntity();
            field.setDescriptor( fldDesc );
            fieldElm = m_fieldBridge.toElement( field );
         }
         else
         {
            // With a GUID, the stored field entity is fetched and converted. Any failure is logged
            // and fieldElm stays null, so the mapping is still added, with no field element.
            try
            {
               GXFieldEntity fieldEntity = (GXFieldEntity)fldDesc.fetchEntity();
               fieldElm = m_fieldBridge.toElement( fieldEntity );
            }
            catch( Exception ex )
            {
               GXLog.exception( GXScreenBridge.class, ex, "failed to get entity: " + fldDesc );
            }
         }
         map.setField( fieldElm );

         // True maps to FORCE_SEND and false to DEFAULT, mirroring buildMapping, where only
         // FORCE_SEND reads back as true.
         map.setForceSend( mapModel.isForceUpdate() ? Mapping_Element.ATT_ForceSend_FORCE_SEND : Mapping_Element.ATT_ForceSend_DEFAULT );
         // Occurrences and gaps are written only for multiple mappings. Gap rows and columns are
         // added in the model's gap order.
         if( mapModel instanceof GXFieldMappingMultiple )
         {
            GXFieldMappingMultiple multiModel = (GXFieldMappingMultiple)mapModel;
            map.setOccurrences( multiModel.getOccurrences() );

            for( GXMultipleFieldGap gap : multiModel.getGaps() )
            {
               Gaps_Element gapElm = new Gaps_Element();
               gapElm.setColumn( gap.getColumns() );
               gapElm.setRow( gap.getRows() );
               map.addGaps( gapElm );
            }
         }

         // VT parameters are written only on VT hosts and only when the model has them, matching
         // the read side in buildMapping.
         if( isCharacterMode() && mapModel.getVtParams() != null )
         {
            map.setBlockMode( buildBlockModeElement( mapModel.getVtParams() ) );
         }

         mappings.addMapping( map );
      }

      return mappings;
   }

   /**
    * Convert old protection flag to new model one.
    * 
    * @param oldProtection
    *           The old protection flag.
    * @return The converted protection flag.
    */
   private GXAbstractFieldMapping.GXProtection convertProtection( int oldProtection )
   {
      // UNPROTECTED and BOTH map one to one; any other value, including an unknown code, becomes
      // PROTECTED.
      switch( oldProtection )
      {
         case Mapping_Element.ATT_Protected_UNPROTECTED:
            return GXAbstractFieldMapping.GXProtection.UNPROTECTED;
         case Mapping_Element.ATT_Protected_BOTH:
            return GXAbstractFieldMapping.GXProtection.BOTH;
         default:
            return GXAbstractFieldMapping.GXProtection.PROTECTED;
      }
   }

   /**
    * Convert new protection flag to old one.
    * 
    * @param newProtection
    *           The new protection flag.
    * @return The converted protection flag.
    */
   private int convertProtection( GXAbstractFieldMapping.GXProtection newProtection )
   {
      // Inverse of the int overload. PROTECTED and any other value give ATT_Protected_PROTECTED,
      // so an unknown old code that was read in as PROTECTED is written back as PROTECTED rather
      // than as its first value.
      switch( newProtection )
      {
         case BOTH:
            return Mapping_Element.ATT_Protected_BOTH;
         case UNPROTECTED:
            return Mapping_Element.ATT_Protected_UNPROTECTED;
         default:
            return Mapping_Element.ATT_Protected_PROTECTED;
      }
   }

   /**
    * Convert old hierarchy flag to new model one.
    * 
    * @param oldHierarchy
    *           The old hierarchy flag.
    * @return The converted hierarchy flag.
    */
   private GXHierarchy convertHierarchy( int oldHierarchy )
   {
      // Old codes 1, 2 and 3 map to OVERRIDE, INHERITED and DISABLED_LOCAL; 0 and any other value
      // fall back to LOCAL.
      switch( oldHierarchy )
      {
         case 1:
            return GXHierarchy.OVERRIDE;
         case 2:
            return GXHierarchy.INHERITED;
         case 3:
            return GXHierarchy.DISABLED_LOCAL;
         default:
            return GXHierarchy.LOCAL;
      }
   }

   /**
    * Convert new hierarchy flag to old one.
    * 
    * @param newHierarchy
    *           The new hierarchy flag.
    * @return The converted hierarchy flag.
    */
   private int convertHierarchy( GXHierarchy newHierarchy )
   {
      // Inverse of the int overload: INHERITED gives 2, OVERRIDE gives 1, DISABLED_LOCAL gives 3,
      // and LOCAL or anything else gives 0. A round trip therefore keeps codes 0 to 3, while any
      // other code comes back as 0.
      switch( newHierarchy )
      {
         case INHERITED:
            return 2;
         case OVERRIDE:
            return 1;
         case DISABLED_LOCAL:
            return 3;
         default:
            return 0;
      }
   }

   /**
    * Convert old screen transformation regions to new transformation areas.
    * 
    * @param regions
    *           The old screen transformation regions list.
    * @param screen
    *           The descriptor of the screen the regions belongs to.
    * @return The converted list of transformation areas.
    */
   private List<GXTransformationArea> buildTransformationRegionsAreas( List<GXScreenRegion> regions,
                                                                       GXIEntityDescriptor screen )
   {
      // The list is sized to the input and gets one transformation area per region, in the same
      // order. A null regions list throws at size().
      List<GXTransformationArea> reply = new ArrayList<GXTransformationArea>( regions.size() );
      for( GXScreenRegion region : regions )
      {
         // The transformation is referenced only by GUID through a descriptor; it is not loaded
         // here.
         GXIEntityDescriptor transDesc = new GXReferenceEntityDescriptor( getApplication(), region.getTrasformGuid() );
         GXIScreenArea area = null;
         // The area is chosen by the region's subclass. A region of any other subclass leaves area
         // null, and that null is passed to the transformation area as is.
         if( region instanceof GXEntireScreenRegion )
         {
            area = GXScreenAreaFactory.buildAnywhere();
         }
         else if( region instanceof GXApplicationFieldsRegion )
         {
            // Each field GUID becomes a descriptor, in the same order. The screen descriptor is
            // passed so that the area is tied to this screen.
            String[] guids = ((GXApplicationFieldsRegion)region).getFieldGuids();
            List<GXIEntityDescriptor> fields = new ArrayList<GXIEntityDescriptor>( guids.length );
            for( String guid : guids )
            {
               fields.add( new GXReferenceEntityDescriptor( getApplication(), guid ) );
            }

            area = GXScreenAreaFactory.buildApplicationFields( fields, screen );
         }
         else if( region instanceof GXRectangleRegion )
         {
            // The rectangle's corners become the start and end positions. For example, rows 2 to 4
            // and columns 1 to 80 give start (2,1) and end (4,80).
            GXRectangle rect = ((GXRectangleRegion)region).getRectangle();
            GXPosition start = new GXPosition( rect.getStartRow(), rect.getStartColumn() );
            GXPosition end = new GXPosition( rect.getEndRow(), rect.getEndColumn() );
            area = GXScreenAreaFactory.buildRectangle( start, end );
         }
         else if( region instanceof GXRowRangeRegion )
         {
            int start = ((GXRowRangeRegion)region).getStartRow();
            int end = ((GXRowRangeRegion)region).getEndRow();
            boolean fromEnd = ((GXRowRangeRegion)region).isFromBottom();
            // The bottom-relative flag is passed through unchanged together with the two row
            // numbers.
            area = GXScreenAreaFactory.buildRowRange( start, end, fromEnd );
         }

         // The region's own GUID is kept on the area so that buildTransformationRegions can write
         // it back under the same GUID.
         GXTransformationArea newArea = new GXTransformationArea( area, transDesc, screen, region.getGuid() );
         newArea.setHierarchy( convertHierarchy( region.getHierarchy() ) );
         reply.add( newArea );
      }

      return reply;
   }

   /**
    * Convert new screen transformation areas to old screen transformation regions.
    * 
    * @param regions
    *           The new screen transformation areas list.
    * @return The converted list of transformation regions.
    */
   private List<GXScreenRegion> buildTransformationRegions( List<GXTransformationArea> regions )
   {
      // An area that GXEntityUtil cannot turn into a region gives null and is skipped, so the
      // result can be shorter than the input.
      List<GXScreenRegion> reply = new ArrayList<GXScreenRegion>( regions.size() );
      for( GXTransformationArea transArea : regions )
      {
         GXIEntityDescriptor transDesc = transArea.getTransformationDescriptor();
         GXIScreenArea area = transArea.getArea();
         GXScreenRegion region = GXEntityUtil.toScreenRegion( area );
         if( region != null )
         {
            // Inherited areas get no screen GUID; local, override and disabled-local areas are
            // stamped with the owning screen's GUID.
            if( transArea.getHierarchy() != GXHierarchy.INHERITED )
            {
               region.setScreenGuid( transArea.getScreen().getGuid() );
            }

            region.setGuid( transArea.getGuid() );
            region.setHierarchy( convertHierarchy( transArea.getHierarchy() ) );
            // Both the GUID and the name of the transformation are written, so the transformation
            // descriptor must not be null here.
            region.setTrasformGuid( transDesc.getGuid() );
            region.setTrasformName( transDesc.getName() );
            reply.add( region );
         }
      }

      return reply;
   }

   /**
    * Convert old identifiers elements to model.
    * 
    * @param identifiers
    *           List of old identifiers.
    * @return The converted identifiers list.
    */
   private List<GXIdentifier> buildIdentifiers( Identifiers_Element identifiers )
   {
      List<GXIdentifier> list = new LinkedList<GXIdentifier>();
      // A null element, or one with zero identifiers, yields an empty list.
      if( identifiers == null || identifiers.getIdentifierCount() == 0 ) return list;

      for( int i = 0; i < identifiers.getIdentifierCount(); i++ )
      {
         Identifier_Element oldId = identifiers.getIdentifierAt( i );
         GXIdentifier newId = null;
         boolean empty = false;
         // For text, window and cursor identifiers, match is the inverse of the old NOT operator;
         // attribute identifiers replace this value below.
         boolean match = !oldId.getIsOperatorNot();
         // Text-string and window types share the textual setup, and attributes get their own
         // branch. Every other type, including cursor position, becomes a cursor identifier.
         switch( oldId.getType() )
         {
            case Identifier_Element.ATT_Type_TEXT_STRING:
            case Identifier_Element.ATT_Type_WINDOW:
               if( oldId.getType() == Identifier_Element.ATT_Type_TEXT_STRING )
               {
                  newId = new GXTextIdentifier();
               }
               else
               {
                  newId = new GXWindowIdentifier();
                  ((GXWindowIdentifier)newId).setIdentifyByTitle( oldId.getIsIdentifyByTitle() );
                  ((GXWindowIdentifier)newId).setTitleContainsText( oldId.getIsTitleContainText() );
               }

               ((GXTextualIdentifier)newId).setCaseSensitive( oldId.getIsCaseSensitive() );
               // Empty means blank after trimming, so "   " counts as empty. The raw text is still
               // stored, and the flag later decides the end position in buildIdentifierScreenArea.
               empty = GXStringUtil.isStringEmptyWithTrim( oldId.getTextData() );
               ((GXTextualIdentifier)newId).setEmpty( empty );
               ((GXTextualIdentifier)newId).setText( oldId.getTextData() );
               break;
            case Identifier_Element.ATT_Type_ATTRIBUTES:
               newId = new GXAttributeIdentifier();
               ((GXAttributeIdentifier)newId).setType( getAttributeType( oldId ) );
               // For attribute identifiers, match comes from the attribute value itself, and the
               // NOT operator is ignored.
               match = getAttributeMatch( oldId );
               break;

            default:
               newId = new GXCursorIdentifier();
               break;
         }

         // set area. Nothing for window identifier
         if( !(newId instanceof GXWindowIdentifier) )
         {
            // Every identifier except a window identifier gets an area built from the old start
            // and end positions. The empty flag passed here stays false for non-textual types.
            newId.setArea( buildIdentifierScreenArea( oldId, empty ) );
         }

         newId.setMatch( match );
         list.add( newId );
      }

      return list;
   }

   /**
    * Convert model identifiers to old elements.
    * 
    * @param identifiers
    *           List of model identifiers.
    * @return The converted identifiers element.
    */
   private Identifiers_Element buildIdentifiers( List<GXIdentifier> identifiers )
   {
      Identifiers_Element idsElm = new Identifiers_Element();

      // A null or empty list gives an empty element, never null.
      if( identifiers == null || identifiers.size() == 0 ) return idsElm;
      for( GXIdentifier idModel : identifiers )
      {
         // For textual and cursor identifiers, NOT is the inverse of match; attribute identifiers
         // clear it further down.
         boolean isOperatorNot = !idModel.isMatch();
         Identifier_Element idElm = new Identifier_Element();

         if( idModel instanceof GXTextualIdentifier )
         {
            GXTextualIdentifier txtId = (GXTextualIdentifier)idModel;
            idElm.setIsCaseSensitive( txtId.isCaseSensitive() );
            // An empty textual identifier is written as a single space. Read back, that text trims
            // to nothing and is seen as empty again.
            if( txtId.isEmpty() )
            {
               idElm.setTextData( " " );
            }
            else
            {
               idElm.setTextData( txtId.getText() );
            }

            if( idModel instanceof GXWindowIdentifier )
            {
               idElm.setType( Identifier_Element.ATT_Type_WINDOW );
               GXWindowIdentifier windowId = (GXWindowIdentifier)idModel;
               idElm.setIsIdentifyByTitle( windowId.isIdentifyByTitle() );
               idElm.setIsTitleContainText( windowId.isTitleContainsText() );
            }
            else
            {
               idElm.setType( Identifier_Element.ATT_Type_TEXT_STRING );
            }
         }
         else if( idModel instanceof GXAttributeIdentifier )
         {
            idElm.setType( Identifier_Element.ATT_Type_ATTRIBUTES );
            boolean match = idModel.isMatch();
            // Match is folded into the chosen attribute's value; for example, a Hidden identifier
            // with match false writes DISPLAYED. A type outside the three cases sets no attribute.
            switch( ((GXAttributeIdentifier)idModel).getType() )
            {
               case Hidden:
                  idElm.setIsHidden( match ? Identifier_Element.ATT_IsHidden_HIDDEN : Identifier_Element.ATT_IsHidden_DISPLAYED );
                  break;
               case Intensified:
                  idElm.setIsIntensified( match ? Identifier_Element.ATT_IsIntensified_INTENSIFIED : Identifier_Element.ATT_IsIntensified_NOT_INTENSIFIED );
                  break;
               case Protected:
                  idElm.setIsProtected( match ? Identifier_Element.ATT_IsProtected_PROTECTED : Identifier_Element.ATT_IsProtected_UNPROTECTED );
                  break;
            }

            // ignore old operator not
            isOperatorNot = false;
         }
         else if( idModel instanceof GXCursorIdentifier )
         {
            idElm.setType( Identifier_Element.ATT_Type_CURSOR_POSITION );
         }

         // set area
         GXIScreenArea area = idModel.getArea();
         // A null area writes (-1,-1) only for window identifiers, which get no area when read
         // back; other types with no area leave the start unset.
         if( area == null )
         {
            if( idElm.getType() == Identifier_Element.ATT_Type_WINDOW )
            {
               idElm.setStartRow( -1 );
               idElm.setStartCol( -1 );
            }
         }
         else if( area.getType().equals( GXIScreenArea.GXScreenAreaType.ANYWHERE ) )
         {
            // ANYWHERE is written as start (-1,-1), which buildIdentifierScreenArea reads back as
            // anywhere.
            idElm.setStartRow( -1 );
            idElm.setStartCol( -1 );
         }
         else if( area.getType().equals( GXIScreenArea.GXScreenAreaType.POSITION ) )
         {
            // A single position writes only the start. The end is left unset, which reads back as
            // a position area when the text is not empty.
            idElm.setStartRow( ((GXScreenAreaPosition)area).getStartPosition().getRow() );
            idElm.setStartCol( ((GXScreenAreaPosition)area).getStartPosition().getColumn() );
         }
         else if( area.getType().equals( GXIScreenArea.GXScreenAreaType.RECTANGLE ) )
         {
            // A rectangle writes both its start and its end corner.
            idElm.setStartRow( ((GXScreenAreaRectangle)area).getStartPosition().getRow() );
            idElm.setStartCol( ((GXScreenAreaRectangle)area).getStartPosition().getColumn() );
            idElm.setEndRow( ((GXScreenAreaRectangle)area).getEndPosition().getRow() );
            idElm.setEndCol( ((GXScreenAreaRectangle)area).getEndPosition().getColumn() );
         }

         idElm.setIsOperatorNot( isOperatorNot );
         idsElm.addIdentifier( idElm );
      }

      return idsElm;
   }

   /**
    * Get the attribute type of old attribute identifier.
    * 
    * @param oldId
    *           The old identifier element.
    * @return The attribute type.
    */
   private GXAttributeIdentifier.Type getAttributeType( Identifier_Element oldId )
   {
      // Checks hidden, then intensified, then protected, and returns the first one that is not NA;
      // if all three are NA, it returns null.
      if( oldId.getIsHidden() != Identifier_Element.ATT_IsHidden_NA )
      {
         return GXAttributeIdentifier.Type.Hidden;
      }
      else if( oldId.getIsIntensified() != Identifier_Element.ATT_IsIntensified_NA )
      {
         return GXAttributeIdentifier.Type.Intensified;
      }
      else if( oldId.getIsProtected() != Identifier_Element.ATT_IsProtected_NA )
      {
         return GXAttributeIdentifier.Type.Protected;
      }

      return null;
   }

   /**
    * Get the attribute match value of old attribute identifier.
    * 
    * @param oldId
    *           The old identifier element.
    * @return <code>True</code> if the match value is true, <code>false</code> otherwise.
    */
   private boolean getAttributeMatch( Identifier_Element oldId )
   {
      // Uses the same order as getAttributeType, so the type and the match come from the same
      // attribute; if all three are NA, it returns true.
      if( oldId.getIsHidden() != Identifier_Element.ATT_IsHidden_NA )
      {
         return oldId.getIsHidden() == Identifier_Element.ATT_IsHidden_HIDDEN;
      }
      else if( oldId.getIsIntensified() != Identifier_Element.ATT_IsIntensified_NA )
      {
         return oldId.getIsIntensified() == Identifier_Element.ATT_IsIntensified_INTENSIFIED;
      }
      else if( oldId.getIsProtected() != Identifier_Element.ATT_IsProtected_NA )
      {
         return oldId.getIsProtected() == Identifier_Element.ATT_IsProtected_PROTECTED;
      }

      return true;
   }

   /**
    * Build screen area for identifier.
    * 
    * @param oldId
    *           The old identifier element
    * @param empty
    *           Whether the identified string is empty.
    * @return An {@link GXIScreenArea} implementation object.
    */
   private GXIScreenArea buildIdentifierScreenArea( Identifier_Element oldId, boolean empty )
   {
      if( oldId.getStartRow() == -1 )
      {
         // a start row of -1 means anywhere on the screen
         return GXScreenAreaFactory.buildAnywhere();
      }
      else
      {
         GXPosition startPosition = new GXPosition( oldId.getStartRow(), oldId.getStartCol() );
         GXPosition endPosition = null;
         // Attribute identifiers always get a position area at the start, whatever end is stored.
         if( oldId.getType() == Identifier_Element.ATT_Type_ATTRIBUTES )
         { // no end for attribute
            return GXScreenAreaFactory.buildPosition( startPosition );
         }
         else
         {
            // An end row and an end column that are both 0 or below mean no end. If only one of
            // them is positive, the end is used as given.
            if( oldId.getEndRow() <= 0 && oldId.getEndCol() <= 0 )
            {
               // no end position given
               if( empty )
               {
                  // For blank text, the rectangle spans the text length on the start row. For
                  // example, start (3,10) with three spaces gives end (3,12), and a single space
                  // gives end (3,10).
                  endPosition = new GXPosition( oldId.getStartRow(), oldId.getStartCol() + oldId.getTextData().length()
                                                                     - 1 );
                  return GXScreenAreaFactory.buildRectangle( startPosition, endPosition );
               }
               else
               { // non empty identifier without end position
                  return GXScreenAreaFactory.buildPosition( startPosition );
               }
            }
            else
            {
               endPosition = new GXPosition( oldId.getEndRow(), oldId.getEndCol() );
               // A start equal to the end with non-empty text collapses to a position area; an
               // empty identifier keeps a one-cell rectangle instead.
               if( endPosition.equals( startPosition ) && !empty )
               { // in case of same start/end position and non empty identifier model should have position area
                  return GXScreenAreaFactory.buildPosition( startPosition );
               }
               else
               { // normal case of old end position
                  return GXScreenAreaFactory.buildRectangle( startPosition, endPosition );
               }
            }
         }
      }
   }

   @Override
   public E toElement( GXIEntity imodel )
   {
      // The cast is unchecked, so imodel must be a screen-entity model.
      GXAbstractScreenEntity model = (GXAbstractScreenEntity)imodel;
      // The superclass creates the element of type E and fills the shared data first.
      E element = super.toElement( model );

      element.getScreen().setImageAvailable( model.isImageAvailabe() );
      element.setIdentifiers( buildIdentifiers( model.getIdentifiers() ) );

      // split mappings between static and dynamic to be able to use the correct element type
      LinkedList<GXFieldMapping> staticMappings = new LinkedList<GXFieldMapping>();
      // Static mappings are converted to elements through buildMappings(List), and dynamic
      // mappings are handed to the element as model objects. Any other mapping type is logged and
      // left out.
      LinkedList<GXFieldMappingDynamic> dynamicMappings = new LinkedList<GXFieldMappingDynamic>();
      for( GXAbstractFieldMapping mapping : model.getMappings() )
      {
         if( mapping instanceof GXFieldMapping )
         {
            staticMappings.add( (GXFieldMapping)mapping );
         }
         else if( mapping instanceof GXFieldMappingDynamic )
         {
            dynamicMappings.add( (GXFieldMappingDynamic)mapping );
         }
         else
         {
            GXLog.error( this, "Cannot convert mapping: " + mapping );
         }
      }
      // The LinkedList argument selects the list overload, which builds a Mappings_Element from
      // the model mappings.
      element.setStaticMappings( buildMappings( staticMappings ) );
      element.setDynamicFieldMappings( dynamicMappings );

      // Areas that cannot be turned into regions are dropped inside buildTransformationRegions.
      element.setRegions( buildTransformationRegions( model.getRegions() ) );

      // set screen group pattern if necessary
      if( imodel instanceof GXScreenGroupEntity )
      {
         // Relies on the superclass having created a screen-group element for a screen-group
         // model, since the element is cast without a check.
         GXScreenGroupEntity sgModel = (GXScreenGroupEntity)imodel;
         ((GXOldScreenGroupEntity)element).setScreenGroupPattern( sgModel.getScreenPattern() );
      }

      return element;
   }

   /**
    * Build the mapping VT parameters model.
    * 
    * @param element
    *           The VT parameters element (called BlockMode element in applinx).
    * @return The converted VT parameters model.
    */
   private GXFieldMappingVTParams buildMappingVTParamsModel( BlockMode_Element element )
   {
      // Fields are copied one by one; right adjust and uppercase input mode are turned from stored
      // codes into enum values.
      GXFieldMappingVTParams model = new GXFieldMappingVTParams();

      model.setAutomaticSkip( element.getAutomaticSkip() );
      model.setCustomCursorMovement( element.getIsCustomCursorMovement() );
      Core_Element nextMapping = element.getNextMappingCore();
      // The next mapping is set only when a core with a non-empty GUID is present; otherwise the
      // model keeps its default next mapping.
      if( nextMapping != null && !GXStringUtil.isStringEmpty( nextMapping.getGuid() ) )
      {
         model.setNextMapping( new GXReferenceEntityDescriptor( getApplication(), nextMapping.getGuid() ) );
      }
      // The index is copied whether or not a next mapping was set.
      model.setNextMappingIndex( element.getNextMappingIndex() );
      model.setOffset( element.getOffset() );
      model.setOverrideDefaultVTParameters( element.getOverrideDefaultVTParameters() );
      model.setRightAdjust( GXFieldMappingVTParams.GXVTAlignment.getVTAlignmentByCode( element.getRightAdjust() ) );
      model.setSkipOnePosition( element.getSkipOnePosition() );
      model.setUppercaseInputMode( GXFieldMappingVTParams.GXVTInputMode.getVTInputModeByCode( element.getUppercaseInputMode() ) );

      return model;
   }

   /**
    * Build the VT parameters element at the mapping level.
    * 
    * @param model
    *           The VT parameters model in the mapping
    * @return The converted VT parameters element.
    */
   private BlockMode_Element buildBlockModeElement( GXFieldMappingVTParams model )
   {
      BlockMode_Element element = new BlockMode_Element();

      element.setAutomaticSkip( model.getAutomaticSkip() );
      element.setIsCustomCursorMovement( model.isCustomCursorMovement() );
      // A NextMapping_Element is always created and attached, even when the model has no next
      // mapping; its core is whatever GXDescriptorBridge.toCoreElement returns for that value.
      NextMapping_Element nextMapping = new NextMapping_Element();
      nextMapping.setCore( GXDescriptorBridge.toCoreElement( model.getNextMapping() ) );
      element.setNextMapping( nextMapping );
      element.setNextMappingIndex( model.getNextMappingIndex() );
      element.setOffset( model.getOffset() );
      element.setOverrideDefaultVTParameters( model.getOverrideDefaultVTParameters() );
      // Right adjust and input mode are written back as codes, the inverse of the by-code lookups
      // in buildMappingVTParamsModel. Both values must be non-null here.
      element.setRightAdjust( model.getRightAdjust().getCode() );
      element.setSkipOnePosition( model.getSkipOnePosition() );
      element.setUppercaseInputMode( model.getUppercaseInputMode().getCode() );

      return element;
   }
}
